/*
 * Shows the saved dialogs in a RecyclerView and lets the user open, delete or share each one,
 * restoring the list's scroll position when the fragment is shown again. The presenter loads
 * dialogs from the database and calls back showDialogs, while the adapter reports clicks and long
 * clicks back to this fragment. setupViews creates the adapter and layout manager, and refreshList
 * does nothing until the adapter exists. Clicking a dialog records the first visible row and its
 * offset, and onHiddenChanged reloads the list and scrolls back there. Sharing builds a long
 * dynamic link, shortens it asynchronously and sends the short link as plain text.
 */
package com.pelreria.features.dialog

import app.binding.ToolbarListBinding2
import app.congrats.BaseFragment
import app.dialogs.DialogActionListener
import app.dialogs.DialogAdapter
import app.dialogs.DialogItemActionListener
import app.dialogs.DialogListPresenter
import android.content.Intent
import android.net.Uri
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelreria.R
import com.pelreria.data.entity.DialogEntity
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.util.CardBinder
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import logging.Logger

class DialogListFragment : BaseFragment(), DialogActionListener, DialogItemActionListener {
    private val presenter = DialogListPresenter()
    /**
     * Set in createContentView and cleared in clearBindings, so code that can run after the view
     * is gone checks it for null.
     */
    private var binding: ToolbarListBinding2? = null
    private lateinit var dialogListAdapter: DialogAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Adapter position of the first visible row and its pixel offset from the top padding. Both
     * stay 0, the top of the list, until a dialog is clicked.
     */
    private var scrollPosition = 0
    private var scrollOffset = 0

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ToolbarListBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun clearBindings() {
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        val activity = requireActivity() as DialogActivity
        if (!hidden) {
            Logger.d("RESTORE SCROLL MAIN")
            activity.showDialogsFragment()
            refreshList(true)
            // The layout manager is created only in setupViews, so this check avoids an
            // UninitializedPropertyAccessException if the fragment is shown before its view was
            // set up.
            if (::linearLayoutManager.isInitialized) {
                linearLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before setupViews so that its showDialogs callback has a view
        // when setupViews triggers the first load.
        presenter.attachView(this)
        setupViews()
    }

    override fun onDialogClicked(dialog: DialogEntity) {
        val activity = requireActivity() as DialogActivity
        activity.showDetail(dialog)
        // Remember the first visible item and its offset so the list can be restored later
        scrollPosition = linearLayoutManager.findFirstVisibleItemPosition()
        // A click comes from an attached row, so child 0 exists here. For example, with the top
        // row at top = -32 and paddingTop = 8, the offset is -40, and scrollToPositionWithOffset
        // puts that row back at the same place.
        val v = linearLayoutManager.getChildAt(0)!!
        scrollOffset = v.top - linearLayoutManager.paddingTop
    }

    private fun setupViews() {
        val activity = requireActivity() as DialogActivity
        dialogListAdapter = DialogAdapter(this)
        linearLayoutManager = NoAnimLineLayoutManager(requireContext())
        val layoutManager = linearLayoutManager
        binding!!.recyclerView.layoutManager = layoutManager
        // The isRefresh flag is not read. Loading depends only on the adapter being initialized,
        // which it was just above.
        refreshList(false)
        binding!!.imageView.setOnClickListener {
            activity.navigateBack()
        }
        binding!!.searchEdit.setOnClickListener {
            activity.search()
        }
        binding!!.actionButton.setOnClickListener {
            openUrl("https://landing.example/dialogs/")
        }
    }

    override fun showDialogs(dialogs: List<DialogEntity>) {
        dialogListAdapter.setDialogs(dialogs)
        // The adapter is attached after its data is replaced, and only while the binding still
        // exists.
        if (binding != null) binding!!.recyclerView.adapter = dialogListAdapter
        // An empty result shows the textRow placeholder, and a non-empty one hides it.
        if (dialogs.isEmpty()) {
            binding?.textRow?.root?.visibility = View.VISIBLE
        } else {
            binding?.textRow?.root?.visibility = View.GONE
        }
    }

    override fun showErrorMessage() {
        Toast.makeText(
            context,
            requireContext().getString(R.string.common_error),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onDialogLongClicked(dialog: DialogEntity, view: View) {
        showItemMenu(dialog, view)
    }

    private fun refreshList(isRefresh: Boolean) {
        if (::dialogListAdapter.isInitialized) {
            presenter.loadDialogsFromDb()
        }
    }

    private fun showItemMenu(dialog: DialogEntity, view: View) {
        val popup = PopupMenu(requireContext(), view, Gravity.END)
        popup.menuInflater.inflate(R.menu.dialog_item, popup.menu)
        // The fragment passes itself explicitly, and the handler reaches the presenter and adapter
        // through that reference.
        popup.setOnMenuItemClickListener { item: MenuItem -> onMenuItemClick(this, dialog, item) }
        popup.show()
    }

    private fun onMenuItemClick(
        fragment: DialogListFragment,
        dialog: DialogEntity,
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                val builder = AlertDialog.Builder(
                    ContextThemeWrapper(
                        requireContext(),
                        R.style.AlertDialogCustom
                    )
                )
                builder.setMessage(getString(R.string.dialog_ask_delete_title))
                builder.setPositiveButton(
                    requireContext().getString(R.string.common_delete_ok)
                ) { _, _ ->
                    fragment.presenter.deleteDialog(dialog)
                    // The row is removed from the adapter directly instead of by reloading from
                    // the database.
                    fragment.dialogListAdapter.removeDialog(dialog)
                }

                builder.setNegativeButton(requireContext().getString(R.string.common_cancel)) { dialogInterface, _ ->
                    dialogInterface.cancel()
                }
                builder.show()
            }
            R.id.share -> {
                Logger.d("------ICI")
                shareDialog(dialog)
            }
        }
        // Returns true for every item id, including unhandled ones, so the popup always treats the
        // click as consumed.
        return true
    }

    private fun shareDialog(dialog: DialogEntity) {
        // The long link wraps the dialog's URI from CardBinder under the share domain prefix, with
        // an iOS fallback URL.
        val dynamicLink: DynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(CardBinder.buildDialogUri(dialog.id.toString()))
            .setDomainUriPrefix("https://share.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(DynamicLink.IosParameters.Builder("com.example.app").setFallbackUrl(Uri.parse("https://landing.example")).build())
            .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().build())
            .buildDynamicLink()
        val dynamicLinkUri = dynamicLink.uri
        Logger.d("dynamicLinkUri $dynamicLinkUri")

        // Shorten the link
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(dynamicLinkUri)
            .buildShortDynamicLink()
            .addOnCompleteListener(requireActivity(), this::onShareLinkComplete)
    }

    /**
     * This listener is registered with the activity, so the Tasks API drops it once the activity
     * stops. Failures are only logged.
     */
    private fun onShareLinkComplete(task: Task<ShortDynamicLink>) {
        if (task.isSuccessful) {
            // Short link created
            val links = task.result
            // The result and its shortLink are both nullable, so url may be null.
            val url = links?.shortLink

            // The share_content string is formatted with two arguments: the literal "dialog" and
            // the short URL.
            val content = requireContext().getString(R.string.share_content, "dialog", url)
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, content)
            sendIntent.type = "text/plain"
            // The ACTION_SEND intent is started directly rather than through a chooser.
            requireContext().startActivity(sendIntent)
        } else {
            // Error
            Logger.e(task.exception)
        }
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so every instance starts with empty state.
         */
        fun newInstance(
        ): DialogListFragment {
            return DialogListFragment()
        }
    }
}
