/*
 * Shows the user's own categories as a list, lets them open a category or step into nested
 * folders, and offers a long-press menu to lock, unlock, share, rename or delete custom decks. Two
 * parallel stacks hold the folder path: openFolder pushes onto both, goBack pops both, and their
 * size decides whether a refresh rebuilds the current folder through refreshFolderView or the root
 * list through fetchCategories. Folder views get a fresh adapter and layout manager each time,
 * then loadCategories fills it off the main thread and attaches it. Edits made in the create,
 * rename or delete dialogs write to the Room-style DAO on the IO dispatcher, then refresh
 * whichever level is showing. Scroll position is saved when a category detail opens and restored
 * when the fragment is shown again.
 */
package com.pelreria.features.categories

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListWithHeaderBinding
import app.category2.CategoryListAdapter2
import app.category2.HomeListener
import app.congrats.BaseFragment
import app.decks.Category
import app.decks.CommunityCategory
import app.decks.CustomDeck
import content.registry.CategoryRepository
import data.sync.RetrofitProvider
import content.registry.UserCategoryRepository
import com.pelreria.R
import com.pelreria.data.db.CategoryDatabase
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.CardBinder
import com.pelreria.util.NetworkUtil
import com.pelreria.util.RemoteConfigHelper
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.Stack
import java.util.UUID

class CategoriesFragment3 : BaseFragment(), HomeListener {

    /**
     * Replaced by setupViews and by resetAdapter on every folder refresh, so other code must read
     * this field each time instead of keeping a reference.
     */
    private lateinit var categoryListAdapter : CategoryListAdapter2
    private lateinit var linearLayoutManager : LinearLayoutManager
    /**
     * Set in createContentView and cleared in clearBindings; async callbacks check it for null
     * because the view can be gone when they finish.
     */
    private var binding : ListWithHeaderBinding? = null
    private val mvpService = RetrofitProvider.getService()

    /**
     * Pushed and popped together with categoryStack, so both always have the same size; an empty
     * stack means the root list is showing.
     */
    private val prefixStack = Stack<String>()
    /**
     * The top entry is the folder being shown and is what refreshes reload from.
     */
    private val categoryStack = Stack<Category>()

    /**
     * Index of the first visible row and its pixel offset, captured in openCategory and reapplied
     * in onHiddenChanged.
     */
    private var savedScrollPosition = 0
    private var savedScrollOffset = 0

    companion object CategoriesFragmentFactory
    {
        fun create(): CategoriesFragment3
        {
            return CategoriesFragment3()
        }
    }

    /**
     * The scroll state is read after asking the activity to show the detail; the first child's top
     * minus the padding gives the offset, e.g. first visible row 5 with top at -30 and padding 0
     * stores (5, -30). The not-null assertion on the child fails if the list has no rows on
     * screen.
     */
    override fun openCategory(cat: Category) {
        Logger.writer.log("MOVE TO onClickCell " + cat)

        val activity = requireActivity() as CategoriesActivity
        activity.showCategoryDetail(cat, 0)

        savedScrollPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val view = linearLayoutManager.getChildAt(0)
        savedScrollOffset = view!!.top - linearLayoutManager.paddingTop
    }

    /**
     * Only forwards to the activity; unlike openFolder it does not push onto the local stacks.
     */
    fun onFolderSelected(cat: Category, newPrefix: String) {
        Logger.writer.log("MOVE TO FOLDER1 " + newPrefix + " " + cat)

        val activity = requireActivity() as CategoriesActivity
        activity.moveToFolder(cat, newPrefix)
    }

    /**
     * Long press only opens a menu for CustomDeck entries; other categories are ignored.
     */
    override fun showCategoryMenu(cat: Category, view: View)
    {
        Logger.writer.log("onLongClickCell 1")
        if(cat is CustomDeck) {
            showCustomDeckMenu(cat, view)
        }
    }

    override fun clearBindings() {
        this.binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ListWithHeaderBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Throws if called outside the interval between createContentView and clearBindings.
     */
    private fun getBinding(): ListWithHeaderBinding
    {
        return binding!!
    }
    /**
     * On becoming visible, the tab is reselected and the current level reloaded before the saved
     * scroll is reapplied. In folders, refreshFolderView installs a new layout manager first, so
     * the scroll is applied to that new one. The isInitialized check covers being shown before
     * setupViews has run.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        Logger.writer.log("onHiddenChanged " + hidden)
        super.onHiddenChanged(hidden)
        val activity = requireActivity() as CategoriesActivity


        if (!hidden) {
            Logger.writer.log("RESTORE SCROLL MAIN")
            activity.selectCategoriesTab()

            if (prefixStack.size > 0) {
                val cat = categoryStack.peek()
                refreshFolderView(cat)
            } else fetchCategories(true)

            if (this::linearLayoutManager.isInitialized)
                linearLayoutManager.scrollToPositionWithOffset(savedScrollPosition, savedScrollOffset)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Lock state lives in PreferencesManager keyed by the category id: locking stores true,
     * unlocking removes the key, so an absent key reads as unlocked. Only the matching lock or
     * unlock item is shown.
     */
    private fun showCustomDeckMenu(cat: Category, view: View) {
        val popup: PopupMenu = PopupMenu(requireContext(), view, Gravity.END)
        popup.menuInflater
            .inflate((R.menu.cat_custom_list), popup.menu)

        val isLocked = PreferencesManager.getBoolean(cat.id)
        Logger.writer.log("IS LOCKED "+isLocked)
        if(isLocked) {
            popup.menu.findItem(R.id.btnCategoryLock).isVisible = false
            popup.menu.findItem(R.id.btnCategoryUnlock).isVisible = true
        }
        else {
            popup.menu.findItem(R.id.btnCategoryLock).isVisible = true
            popup.menu.findItem(R.id.btnCategoryUnlock).isVisible = false
        }

        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener  {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    // After a lock change, the current level is reloaded so the list reflects the
                    // new state.
                    R.id.btnCategoryLock -> {
                        PreferencesManager.putBoolean2(cat.id, true)

                        Toast.makeText(requireContext(), getString(R.string.category_locked), Toast.LENGTH_LONG).show()
                        if (prefixStack.size > 0) refreshFolderView(categoryStack.peek())
                        else fetchCategories(true)
                    }
                    R.id.btnCategoryUnlock -> {
                        PreferencesManager.remove2(cat.id)
                        Toast.makeText(requireContext(), getString(R.string.category_unlocked), Toast.LENGTH_LONG).show()
                        if (prefixStack.size > 0) refreshFolderView(categoryStack.peek())
                        else fetchCategories(true)
                    }
                    R.id.btnCategoryShare -> {
                        // Both share actions require at least 10 cards; a category with 9 only
                        // gets the refusal toast.
                        if (cat.count < 10) {
                            // some logic to make sure our category has enough cards
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.cannot_share_category),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Logger.writer.log("publish")
                            // Runs on the main dispatcher so the toasts can be shown directly; the
                            // list is refetched whether publishing succeeded or failed.
                            lifecycleScope.launch(Dispatchers.Main) {
                                try {
                                    val activity = requireActivity() as CategoriesActivity
                                    mvpService.insertCategory(CommunityCategory.toCommunityCat(cat))
                                    Toast.makeText(requireContext(), getString(R.string.category_shared), Toast.LENGTH_SHORT).show()
                                    activity.refreshCommunity()
                                }
                                catch (e: Exception) {
                                    Logger.writer.logError(e)
                                    Toast.makeText(requireContext(), getString(R.string.category_cannot_share), Toast.LENGTH_SHORT).show()
                                }
                                fetchCategories(true)
                            }
                        }
                    }
                    R.id.btnCategoryShareLink -> {
                        Logger.writer.log("------ICI "+cat.count)
                        if (cat.count < 10) {
                            // some logic to make sure our category has enough cards
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.cannot_share_category),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // sync category with community
                            lifecycleScope.launch(Dispatchers.IO)
                            {
                                try {
                                    mvpService.insertCategory(CommunityCategory.toCommunityCat(cat), "shared")
                                }
                                catch (e: Exception) {
                                    Logger.writer.logError(e)
                                }
                            }

                            shareCategoryLink(cat)
                        }
                    }
                    R.id.btnCategoryRename -> showEditDialog(cat)
                    // Deletion asks for confirmation first; the DAO delete and the UserManager
                    // removal run together on IO before the list is refreshed and the toast shown.
                    R.id.btnCategoryDelete -> {
                        val builder = AlertDialog.Builder(
                            ContextThemeWrapper(
                                requireContext(),
                                R.style.AlertDialogCustom
                            )
                        )
                        builder.setMessage(getString(R.string.confirm_remove_category, cat.name))
                        builder.setPositiveButton(
                            requireContext().getString(R.string.ok),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        withContext(Dispatchers.IO)
                                        {
                                            CategoryDatabase.getDatabase().categoryDao()
                                                .deleteCategoryById(cat.id)
                                            UserManager.removeCategory(cat.id)
                                        }

                                        // Inside a folder the subcategories are reloaded from the
                                        // folder on top of the stack and the joined prefix; at the
                                        // root the whole list is refetched.
                                        if (prefixStack.size > 0) {
                                            lifecycleScope.launch(Dispatchers.Main) {
                                                val c = categoryStack.peek()
                                                val prefix = CategoryManager.joinPrefixes(prefixStack)
                                                val categories = CategoryManager.loadSubcategories(
                                                    c, prefix
                                                )
                                                refreshFolderView(categories)
                                            }
                                        } else {
                                            fetchCategories(true)
                                        }
                                        Toast.makeText(
                                            context,
                                            requireContext().getString(R.string.category_removed),
                                            Toast.LENGTH_LONG
                                        ).show()

                                    }
                                }
                            })
                        builder.setNegativeButton(requireContext().getString(R.string.cancel)
                        ) { dialog, which ->
                            dialog.cancel()
                        }
                        builder.show()

                    }
                }
                // Every menu click is reported as handled, including ids not matched above.
                return true
            }
        })
        popup.show()

    }

    /**
     * The number of folders entered below the root; 0 means the root list.
     */
    fun getFolderDepth() : Int
    {
        return prefixStack.size
    }

    /**
     * Loads the categories for the folder's card ids on IO, then on main hands them to the adapter
     * with the prefix stack and attaches it. The early return and the safe calls skip work if the
     * view has been destroyed before or during loading.
     */
    private fun loadCategories(cat: Category)
    {
        if(binding == null) return

        lifecycleScope.launch(Dispatchers.IO)
        {
            val cardIds = cat.cardIds
            val categories = UserCategoryRepository.loadCategoriesFor(cardIds)

            withContext(Dispatchers.Main)
            {

                categoryListAdapter.setCategories(categories, prefixStack)
                binding?.recyclerview?.adapter = categoryListAdapter

            }

        }

    }

    /**
     * Pushing before refreshing matters, because refreshFolderView reads the stacks for the title
     * and the list.
     */
    override fun openFolder(cat: Category, prefix: String)
    {
        prefixStack.push(prefix)
        categoryStack.push(cat)
        Logger.writer.log("MOVE TO setFolderView " + prefixStack + " " + categoryStack)

        refreshFolderView(cat)
    }

    /**
     * Expects at least one folder level; java.util.Stack throws EmptyStackException if popped when
     * empty. Returning to the root restores the header controls that refreshFolderView hid and
     * rebuilds the root list through setupViews.
     */
    fun goBack()
    {
        prefixStack.pop()
        categoryStack.pop()
        if(categoryStack.size == 0) {
            // getting back to category search and action
            binding!!.item_0.visibility = View.VISIBLE
            binding!!.btn1.visibility = View.VISIBLE

            binding!!.title.text = getString(R.string.cat_author_title)
            setupViews()
        }
        else {
            val c = categoryStack.peek()
            refreshFolderView(c)
        }
    }

    /**
     * Hides the root-only controls, titles the screen with the joined prefixes plus a slash, then
     * swaps in a blank adapter before loading, so the old folder's rows and scroll do not carry
     * over.
     */
    private fun refreshFolderView(cat: Category)
    {
        if(binding == null) return
        Logger.writer.log("CAT REFRESH0 " + cat.name)
        Logger.writer.log("CAT REFRESH0 " + CategoryManager.joinPrefixes(prefixStack) + "/")
        Logger.writer.log("CAT REFRESH0 " + cat.count)

        binding!!.item_0.visibility = View.GONE
        binding!!.btn1.visibility = View.GONE
        binding!!.title.text = CategoryManager.joinPrefixes(prefixStack)+"/"

        resetAdapter()
        loadCategories(cat)
    }

    /**
     * Creates the adapter and layout manager but leaves attaching the adapter to
     * fetchCategories(false), which does it after syncing. The community button is wired only when
     * a network is available and remote config enables the feature; otherwise it is hidden.
     */
    private fun setupViews()
    {
        val activity = requireActivity() as CategoriesActivity
        categoryListAdapter = CategoryListAdapter2(this)
        linearLayoutManager = NoAnimLineLayoutManager(
            requireContext()
        )
        binding!!.recyclerview.layoutManager = linearLayoutManager
        fetchCategories(false)

        binding!!.title1!!.setOnClickListener { v: View? -> activity.showSearch() }
        binding!!.left!!.setOnClickListener { v: View? -> activity.navigateBack() }


        setupAddButton()

        val context = requireContext()
        if(NetworkUtil.isNetworkAvailable(context) && RemoteConfigHelper.isCommunityEnabled()) {
            binding!!.btn1!!.setOnClickListener { activity.showCommunity() }
        }
        else {
            binding!!.btn1!!.visibility = View.GONE
        }
    }

    /**
     * Premium users can always create; others are limited to fewer than 3 active categories, e.g.
     * with 2 the dialog opens and with 3 a toast appears and the upgrade screen starts.
     */
    private fun setupAddButton() {
        binding!!.header!!.setOnClickListener {
            // if premium, opens category creation dialog.
            // otherwise, check if user reached the 3 categories limit
            if (UserManager.isPremium()) {
                showEditDialog(null)
            } else {
                if (CategoryRepository.getActiveGroup().size >= 3) {
                    Toast.makeText(context, requireContext().getString(R.string.setup_failed_error_multiple_categories), Toast.LENGTH_LONG).show()
                    requireContext().startActivity(Intent(requireContext(), UpgradeOverviewActivity::class.java))
                } else {
                    showEditDialog(null)
                }
            }
        }
    }

    /**
     * Gives each folder view its own adapter and layout manager; loadCategories attaches the
     * adapter once data arrives.
     */
    private fun resetAdapter()
    {
        if(binding == null) return
        categoryListAdapter = CategoryListAdapter2(this)
        linearLayoutManager = NoAnimLineLayoutManager(
            requireContext()
        )
        binding!!.recyclerview.layoutManager = linearLayoutManager
    }

    /**
     * Does nothing until setupViews has created the adapter. After syncing, the active group is
     * pushed into the adapter; with notifyOnly, or with no view, the attached adapter is just told
     * to redraw, otherwise the adapter is attached to the list, which is how the first load shows
     * anything.
     */
    private fun fetchCategories(notifyOnly: Boolean) {
        Logger.writer.log("fetchCustomCategories --- "+notifyOnly)

        if (this::categoryListAdapter.isInitialized) {
            lifecycleScope.launch(Dispatchers.Main)
            {
                UserCategoryRepository.syncUserCategories()
                categoryListAdapter.updateCategories(CategoryRepository.getActiveGroup())
                if(notifyOnly || binding == null) {
                    Logger.writer.log("fetchCustomCategories --- 2")
                    categoryListAdapter.notifyDataSetChanged()
                }
                else {
                    Logger.writer.log("fetchCustomCategories --- 1")
                    binding!!.recyclerview.adapter = categoryListAdapter
                }

            }
        }
    }



    /**
     * Builds a long dynamic link around the category URI, then asks the service to shorten it
     * asynchronously.
     */
    private fun shareCategoryLink(cat: Category) {
        val dynamicLink = Firebase.dynamicLinks.dynamicLink {
            link = CardBinder.buildCategoryUri(cat.id)
            domainUriPrefix = "https://links.example"
            // Open links with this app on Android
            androidParameters { }
            // Open links with the iOS app, falling back to the landing page
            iosParameters("com.example.app") {
                fallbackUrl = Uri.parse("https://landing.example")
            }
            // one more parameter set, left at its defaults
            setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().build())
        }

        val dynamicLinkUri = dynamicLink.uri
        Logger.writer.log("dynamicLinkUri "+dynamicLinkUri)

        Firebase.dynamicLinks.shortLinkAsync {
            longLink = dynamicLinkUri
        }
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    // Short link created
                    val shortLink = task.result?.shortLink

                    val text = requireContext().getString(R.string.category_share_messsage, cat.name, shortLink)
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, text)
                        type = "text/plain"
                    }
                    requireContext().startActivity(sendIntent)

                } else {
                    // Error
                    Logger.writer.logError(task.exception)
                }
            }
    }

    /**
     * A null argument means create and a non-null one means rename.
     */
    private fun showEditDialog(categrory: Category?)
    {
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(requireContext(), R.style.AlertDialogCustom)
        )
        val inflater = layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.dialog_category_edit, null)
        val editText = dialogLayout.findViewById<EditText>(R.id.inputCategoryName)

        val title: String
        if (categrory != null) {
            editText.setText(categrory!!.name)
            title = getString(R.string.rename_category)
        } else {
            title = getString(R.string.new_category)
        }
        // Inside a folder the field is prefilled with the joined prefixes and a slash, replacing
        // any category name set above, so the name is entered under the current folder path.
        if(prefixStack.size > 0)
            editText.setText(CategoryManager.joinPrefixes(prefixStack)+"/")

        builder.setTitle(title)

        builder.setView(dialogLayout)

        // Captured before the click handler so the OK action knows whether to insert or update.
        val isEditCase = categrory != null
        builder.setPositiveButton(requireContext().getString(R.string.ok)) { dialog, which ->
            lifecycleScope.launch(Dispatchers.Main)
            {
                // A fresh random id is made on every OK click but used only when inserting.
                val newCatId = UUID.randomUUID().toString()
                val newCatName = editText.text.toString().trim()
                val newCatNameOptim : String
                // Names over 20 characters get a warning, but are still saved cut to their first
                // 20 characters, e.g. 25 characters become 20.
                if (newCatName.length > 20) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.category_name_too_long),
                        Toast.LENGTH_LONG
                    ).show()
                }
                newCatNameOptim = newCatName.take(20)

                // After trimming, an empty name gets an error, 1 or 2 characters get the failure
                // message, and only creation checks for an existing name; renaming skips that
                // check.
                if (newCatNameOptim.isNotEmpty()) {
                    if (newCatNameOptim.length <= 2) {

                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.main_settings_failed_msg),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (isEditCase || !CategoryManager.hasCategoryWithName(
                            newCatNameOptim
                        )
                    ) {

                        if (!isEditCase) {
                            withContext(Dispatchers.IO)
                            {
                                CategoryDatabase.getDatabase().categoryDao()
                                    .insertCategory(CategoriesEntity(newCatId, newCatNameOptim))
                            }
                        } else {
                            Logger.writer.log("edit case")
                            withContext(Dispatchers.IO)
                            {
                                CategoryDatabase.getDatabase().categoryDao()
                                    .updateCategoryName(categrory!!.id, newCatNameOptim)
                            }
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.category_exists),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.category_name_error),
                        Toast.LENGTH_LONG
                    ).show()
                }

                // The current level is reloaded after every OK outcome, including the rejected
                // ones.
                if (prefixStack.size > 0) {

                    lifecycleScope.launch(Dispatchers.Main) {
                        val c = categoryStack.peek()
                        val prefix = CategoryManager.joinPrefixes(prefixStack)
                        val categories = CategoryManager.loadSubcategories(
                            c, prefix
                        )
                        refreshFolderView(categories)
                    }
                }
                else fetchCategories(true)
            }
        }

        builder.setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, which ->
            dialog.cancel()
        }
        editText!!.requestFocus()
        val alertDialog = builder.create()

        // The keyboard is requested visible as the dialog opens, so the name field can be typed
        // into at once.
        alertDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog!!.show()
    }


}
