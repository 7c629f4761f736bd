/*
 * Shows one generated Korean dialog as a list of paragraphs, or asks the presenter to generate one
 * from a list of words. The host sets state through setDialog or setWords. Every refreshView then
 * rebuilds the adapter and renders that state: a header line naming the words, followed by either
 * the stored dialog's paragraphs or one fetchDialog call guarded by wordsSent. refreshView runs on
 * view creation, on resume and each time the fragment is unhidden. The presenter is attached to
 * this DialogView and answers through its callbacks, e.g. showDialog. The popup menu and buttons
 * save or remove the current dialog through the same presenter, and tapping a word copies it to
 * the clipboard.
 */
package com.pelreria.features.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpinnerListBinding
import app.category2.WordsAdapter
import app.congrats.BaseFragment
import app.dialogs.DialogPresenter
import app.dialogs.DialogView
import app.dialogs.WordAdapter
import app.dialogs.WordClickListener
import com.pelreria.R
import com.pelreria.data.entity.DialogEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.util.CategoriesOnboarding
import logging.Logger

class DialogDetailFragment : BaseFragment(), DialogView, WordClickListener {
    companion object {
        fun newInstance(): DialogDetailFragment {
            return DialogDetailFragment()
        }
    }

    private var themeHelper: WordsAdapter? = null
    /**
     * Current dialog: null until setDialog or a fetch result arrives, and reset by setWords when a
     * different list comes in.
     */
    private var dialog: DialogEntity? = null
    private lateinit var adapter: WordAdapter
    private var binding: SpinnerListBinding? = null
    /**
     * Words the next fetch is built from; setWords replaces the contents, not the list object.
     */
    private var words = arrayListOf<String>()
    private val presenter = DialogPresenter()
    private var onBoardingSkipCat = PreferencesManager.getBoolean("onBoarding_skip_cat", false)
    private var text = ""
    private var savedHighlights: ArrayList<String> = arrayListOf()
    /**
     * True once fetchDialog has been called for the current words, so the repeated refreshes do
     * not repeat the request.
     */
    private var wordsSent = false
    private fun cancelDialog(di: DialogInterface, i: Int) {
        di.cancel()
    }

    /**
     * Telling the activity makes this fragment the one that the next switch hides.
     */
    private fun refreshAndShowDetail() {
        refreshView()
        (requireActivity() as DialogActivity).showDetailFragment()
    }

    private fun setAdapter(adapter: WordAdapter) {
        this.adapter = adapter
        getBinding().recyclerList.layoutManager =
            NoAnimLineLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        getBinding().recyclerList.adapter = this.adapter
    }

    /**
     * The listener is set in showDialog, but setWords drops the dialog for a new word list, so
     * this does nothing until the new dialog arrives.
     */
    private fun onMoreButtonClicked(view: View) {
        showPopupMenu(dialog ?: return, view)
    }

    private fun addWordToView(word: String, highlights: ArrayList<String>) {
        Logger.writer.log("HERE addWordToView " + word)
        // text only keeps the last line added.
        text = word
        adapter.addWord(word, highlights, false)
    }

    private fun showDialogContent() {
        val dialog = dialog
        if (dialog != null) {
            val highlights = dialog.highlights
            // Header first, e.g. highlights [a, b] gives "...following words: a, b"; it is added
            // with no highlights of its own.
            addWordToView(
                "Here is a Korean dialog generated from the following words: " + highlights?.joinToString(
                    ", "
                ), arrayListOf<String>()
            )
            // showDialog appends the paragraphs after the header and wires the more button.
            showDialog(dialog = dialog)
            getBinding().layoutEmpty.visibility = View.VISIBLE
        } else {
            // With neither a dialog nor words, nothing is added and the list stays empty.
            if (words.isNotEmpty()) {
                addWordToView(
                    "Here is a Korean dialog generated from the following words: " + words.joinToString(
                        ", "
                    ), arrayListOf<String>()
                )

                // Request the dialog only once for the given words
                if (!wordsSent) {
                    // The loader stays visible until showDialog or showGrammarError hides it.
                    getBinding().spinKitLoader.visibility = View.VISIBLE
                    presenter.fetchDialog(words)
                    wordsSent = true
                }
                getBinding().layoutEmpty.visibility = View.VISIBLE
            }
        }
    }

    private fun getBinding(): SpinnerListBinding {
        // Throws between clearBindings and the next createContentView; callbacks that can arrive
        // then must check binding first, as showDialog does.
        return binding!!
    }

    private fun refreshView() {
        savedHighlights = arrayListOf<String>()
        text = ""
        // A new WordAdapter drops everything shown before, so showDialogContent re-adds the header
        // and paragraphs from scratch.
        setAdapter(WordAdapter(this))
        showDialogContent()
        val activity = requireActivity() as DialogActivity
        // The activity is captured once per refresh; the back button delegates to its back stack
        // handling.
        getBinding().imageLogo.setOnClickListener { onBackClicked(activity, it) }
        getBinding().layoutEmpty.setOnClickListener {
            onFavoriteClicked(it)
        }
        getBinding().imageEmpty.setOnClickListener {
            onBookmarkClicked(it)
        }
    }

    private fun onBackClicked(activity: DialogActivity, view: View) {
        activity.navigateBack()
    }

    private fun onFavoriteClicked(view: View) {
        // Does nothing until a dialog is set.
        presenter.removeDialog(dialog ?: return)
    }

    private fun onBookmarkClicked(view: View) {
        presenter.removeDialog(dialog ?: return)
    }

    private fun showPopupMenu(dialog: DialogEntity, view: View) {
        val popupMenu = PopupMenu(requireContext(), view, Gravity.END).apply {
            menuInflater.inflate(R.menu.menu_popup_dialog, menu)
            setOnMenuItemClickListener { onMenuItemSelected(dialog, it) }
        }
        popupMenu.show()
    }

    private fun onMenuItemSelected(dialog: DialogEntity, item: MenuItem): Boolean {
        // Every item reports handled by returning true, unknown ids included.
        when (item.itemId) {
            R.id.menu_save -> {
                presenter.saveDialog(dialog)
            }

            // Delete asks for confirmation first, while menu_deleteLog below removes at once.
            R.id.menu_delete -> {
                val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.AppTheme)
                val builder: AlertDialog.Builder = AlertDialog.Builder(contextThemeWrapper)
                builder.apply {
                    setMessage(getString(R.string.message_confirm_delete_cat))
                    setPositiveButton(requireContext().getString(R.string.ok)) { d, i ->
                        onDeleteConfirmed(dialog, d, i)
                    }
                    setNegativeButton(requireContext().getString(R.string.cancel)) { d, i -> cancelDialog(d, i) }
                }
                builder.show()
            }

            R.id.menu_deleteLog -> {
                presenter.removeDialog(dialog)
            }
        }
        return true
    }

    private fun onDeleteConfirmed(dialog: DialogEntity, dialogInterface: DialogInterface, id: Int) {
        // The toast is shown right after the remove request, without waiting for a presenter
        // result.
        deleteDialog(dialog)
        Toast.makeText(
            requireActivity(),
            getString(R.string.message_confirm_delete_cat_done),
            Toast.LENGTH_LONG
        ).show()
    }

    fun setDialog(dialog: DialogEntity) {
        // Only stores the dialog; it is rendered on the next refreshView, e.g. when
        // DialogActivity.showDetail unhides this fragment.
        themeHelper?.updateWords(emptyList())
        this.dialog = dialog
    }

    fun setWords(words: ArrayList<String>?) {
        // A different word list needs its own dialog, so the earlier one is dropped.
        if (words != null && words != this.words) {
            wordsSent = false
            dialog = null
        }
        this.words.clear()
        if (words == null) return
        this.words.addAll(words)
    }

    override fun showGrammarError(error: String) {
        Logger.writer.log("HERE showGrammarAnalysisError " + error)
        getBinding().spinKitLoader.visibility = View.GONE
    }

    override fun onWordClick(w: String) {
        Logger.writer.log("Ici " + w)
        val clipboard: ClipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The word serves as both the clip's label and its text.
        val clip = ClipData.newPlainText(w, w)
        clipboard.setPrimaryClip(clip)
    }

    override fun clearBindings() {
        binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SpinnerListBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun showDialog(dialog: DialogEntity) {
        // A result that arrives while there is no view is ignored, and the dialog is not stored
        // either.
        if (binding == null) return
        getBinding().spinKitLoader.visibility = View.GONE
        this.dialog = dialog
        val content = dialog.text
        // Paragraphs are separated by blank lines
        val re = Regex("\\r?\\n\\r?\\n")
        // Limit 0 means no limit: "A\n\nB\r\n\r\nC" gives A, B and C, while single line breaks
        // stay inside a paragraph.
        val lines = re.split(content, 0)
        for (line in lines) {
            // Every paragraph gets the whole highlights list; a null list throws here.
            val highlights = dialog.highlights!!
            addWordToView(line, highlights)
        }
        // The more button opens the popup only once a dialog has been shown.
        getBinding().buttonBack.setOnClickListener { onMoreButtonClicked(it) }
    }

    override fun showSaveResult(success: Boolean) {
        val message =
            if (success)
                getString(R.string.message_save_success)
            else
                getString(R.string.message_save_failed)
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The host switches fragments by hide/show, so this callback, not onResume, is where the
        // fragment learns it became visible.
        if (!hidden) {
            refreshAndShowDetail()
        } else {
            CategoriesOnboarding.dismissTip()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.writer.log("RESUME----")
        refreshView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the first refreshView so that a fetchDialog started there can call back
        // into this view.
        presenter.attachView(this)
        refreshView()
    }

    override fun showErrorMessage() {
        Toast.makeText(
            requireActivity(),
            getString(R.string.message_general_error),
            Toast.LENGTH_LONG
        ).show()
    }

    fun deleteDialog(dialog: DialogEntity) {
        // Also reached from the delete confirmation in onDeleteConfirmed.
        presenter.removeDialog(dialog)
    }

}
