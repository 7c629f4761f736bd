/*
 * Shows imported words one conflict group at a time and lets the user resolve each group by
 * checking words in a list. ConflictPresenter is created in onViewCreated, receives this fragment
 * as its view, and is loaded from CategoryManager.scanningResponse. It answers through
 * displayConflict, which fills the title and either the word list or an empty header, and through
 * onResolutionsSubmitted, which closes the hosting ImporterActivity. User actions go the other
 * way: checkbox changes, taps on the empty container and confirmed removals each call into the
 * presenter, while a long press on a word opens a per-word menu.
 */
package com.pelreria.features.importer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.customcards.CustomCardsActivity
import com.pelreria.features.mycard.MyCardsActivity
import app.binding.VocabListItemBinding
import app.words2.ConflictPresenter
import app.words2.ConflictView
import app.words2.WordMenuListener
import app.words2.WordsListAdapter
import logging.Logger

class ConflictFragment : BaseFragment(), ConflictView, WordMenuListener {
    // CREATION
    private var _binding: VocabListItemBinding? = null
    /**
     * This accessor throws once clearBindings has run, so code reached from late callbacks must
     * check _binding first, as displayConflict does.
     */
    private val binding: VocabListItemBinding
        get() = _binding!!
    private lateinit var wordsListAdapter: WordsListAdapter
    /**
     * Assigned in onViewCreated; any call through it before then throws, because the lateinit
     * property is still unset.
     */
    private lateinit var mPresenter: ConflictPresenter
    private var finished = false

    companion object {
        fun create(): ConflictFragment {
            return ConflictFragment()
        }
    }

    /**
     * Tapping the empty container asks the presenter to move on to the next conflict group.
     */
    private fun setupPresenterButton() {
        binding.emptyContainer.setOnClickListener {
            mPresenter.showNextConflict()
        }
    }

    /**
     * Records whether the group on screen is the last one and switches the subtitle between the
     * close label and the default importer text to match.
     */
    private fun updateFinishedState(finished: Boolean) {
        if(finished) {
            this.finished = true
            binding.subtitleText.text = getString(R.string.dialog_import_btn_close)
        }
        else {
            this.finished = false
            binding.subtitleText.text = getString(R.string.importer_text0)
        }
    }

    /**
     * Top bar options menu. Only the help item has an action, which opens a help page through
     * openUrl, and every click is reported as handled.
     */
    private fun showMoreMenu(view: View) {
        val popup = PopupMenu(requireContext(), view, Gravity.END or Gravity.TOP)
        val menu: Menu = popup.menu

        popup.menuInflater.inflate(R.menu.word_more, menu)
        popup.setOnMenuItemClickListener({ item ->
            val pos = item.itemId
            if (pos == R.id.menu_help) {
                val website = "https://landing.example/scanning-import"
                openUrl(website)
            }
            true
        })
        popup.show()
    }

    /**
     * Needs the binding, so it is called from onViewCreated. The WordsListAdapter gets this
     * fragment as its WordMenuListener, so checkbox changes and long presses in the list come back
     * here.
     */
    private fun setupViews() {
        wordsListAdapter = WordsListAdapter(this)

        binding.recyclerView.also {
            it.layoutManager = NoAnimLineLayoutManager(requireContext())
            it.adapter = wordsListAdapter
        }

        binding.iconImage.setOnClickListener {
            Logger.writer.log("COUOCU back 1")
            // The cast assumes ImporterActivity is the host; under any other activity it throws
            // ClassCastException.
            val main = requireActivity() as ImporterActivity
            main.navigateBack()
        }

        binding.more.setOnClickListener {
            showMoreMenu(binding.more)
        }
        setupPresenterButton()
    }

    /**
     * Block stores the word id through UserManager, the cards item opens the word in
     * MyCardsActivity, and remove asks for confirmation first. The word goes to the presenter for
     * removal only when the user taps yes.
     */
    private fun showWordMenu(words: WordEntity, view: View) {
        val popup = PopupMenu(requireContext(), view, Gravity.END or Gravity.TOP)
        val menu: Menu = popup.menu
        popup.menuInflater.inflate(R.menu.word_list_item_menu, menu)
        popup.setOnMenuItemClickListener({ item ->
            when(item.itemId) {
                R.id.menu_block -> {
                    UserManager.addBlocked(words.id)
                    Toast.makeText(context, getString(R.string.dialog_block_body), Toast.LENGTH_LONG).show()
                }
                R.id.menu_mycards ->  {
                    openMyCards(words)
                }
                R.id.menu_remove -> {
                    // The themed wrapper gives the confirmation dialog the app's alert dialog
                    // style.
                    val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.Theme_Pelreria_AlertDialog)
                    val builder: AlertDialog.Builder = AlertDialog.Builder(contextThemeWrapper)

                    builder.setMessage(getString(R.string.import_word_confirm_delete))
                    builder.setPositiveButton(requireContext().getString(R.string.yes), { dialog, which ->
                        removeWord(words.id)
                        Toast.makeText(requireActivity(), getString(R.string.import_word_deleted), Toast.LENGTH_LONG).show()
                    })

                    builder.setNegativeButton(requireContext().getString(R.string.no), { dialog, which ->
                        dialog.cancel()
                    })
                    builder.show()
                }
            }
            true
        })
        popup.show()
    }

    private fun removeWord(id: String) {
        mPresenter.removeWord(id)
    }

    fun openMyCards(words: WordEntity) {
        MyCardsActivity.launchWordCard(
            requireActivity(), words.id,
            true,
            getString(R.string.all_cards), 0)
    }

    // Importer View
    override fun displayConflict(label: String, index: Int, total: Int, words: List<WordEntity>?) {
        // Returns early when the view has already been cleared, so a late presenter callback never
        // reaches the throwing binding accessor. A null word list is ignored in the same way and
        // leaves the screen unchanged.
        if(_binding == null) {
            return
        }

        if(words == null) {
            return
        }

        // The title combines the group label with its position; for example, index 2 and total 5
        // are passed as the strings "2" and "5" into actionbar_title_actions.
        binding.titleText.text = getString(R.string.actionbar_title_actions, label, index.toString(), total.toString())

        // An empty group hides the list and shows a header whose button opens CustomCardsActivity
        // with the label as its title extra. This branch does not call updateFinishedState, so the
        // subtitle keeps its previous text.
        if(words.isEmpty()) {
            binding.includedHeader.root.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE

            binding.includedHeader.button.setOnClickListener{
                val i = Intent(requireActivity(), CustomCardsActivity::class.java)
                i.putExtra("title", label)
                startActivity(i)
            }

        }
        else {
            // The flag is true only for the last group: index 5 with total 5 gives true, and index
            // 4 with total 5 gives false.
            updateFinishedState(index == total)

            binding.includedHeader.root.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            wordsListAdapter.setWords(words)
        }
    }

    /**
     * Shows a short toast saying whether all words were imported, sets an activity result and
     * finishes ImporterActivity, which ends the import flow.
     */
    override fun onResolutionsSubmitted(success: Boolean) {
        val active = requireActivity() as ImporterActivity
        if(success) {
            Toast.makeText(active.applicationContext, "All words were imported successfully!", Toast.LENGTH_SHORT).show()
            active.setResult(Activity.RESULT_OK)
        }
        else {
            Toast.makeText(active.applicationContext, "Some words were not imported!", Toast.LENGTH_SHORT).show()
            active.setResult(Activity.RESULT_CANCELED)
        }

        active.setResult(Activity.RESULT_OK)
        active.finish()
    }

    /**
     * Each checkbox toggle goes straight to the presenter as a resolution change for that word.
     */
    override fun onWordCheckedChange(word: WordEntity, checked: Boolean) {
        mPresenter.resolveConflictChange(word, checked)
    }

    override fun onWordLongClick(word: WordEntity, view: View) {
        showWordMenu(word, view)
    }

    // CORE
    override fun clearBindings() {
        _binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = VocabListItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The activity adds this fragment hidden and then shows it. This callback, with hidden set to
     * false, is how the activity learns the conflict page is visible, so it can update its active
     * page and status bar.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val main = requireActivity() as ImporterActivity
        if(!hidden) {
            main.onConflictPageShown()
        }
    }

    /**
     * Order matters: the presenter must exist before setupViews wires listeners that call it, and
     * loadCategory runs last so its results land on views that are already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = ConflictPresenter()
        mPresenter.attachView(this)

        Logger.writer.log("COUCOU ICI CREATED1")

        setupViews()

        Logger.writer.log("-----" + "COUCOU")
        Logger.writer.log(CategoryManager.scanningResponse.toString())

        mPresenter.loadCategory(CategoryManager.scanningResponse)
    }
}
