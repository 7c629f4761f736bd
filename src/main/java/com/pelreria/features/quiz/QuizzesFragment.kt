/*
 * Shows the user's quiz decks as a folder tree in a RecyclerView and lets the user open, add,
 * rename, lock, publish, share and delete them. Folder navigation is held in two stacks that are
 * pushed and popped together. openFolder pushes a prefix and its category, popLevel pops both, and
 * whether categoryStack is empty decides if a reload goes through loadRootCategories or
 * refreshCategory. Database writes run on the IO dispatcher inside lifecycleScope coroutines, and
 * each change ends by reloading the level on screen. Every handler casts the host to QuizActivity,
 * and the scroll state saved when a quiz is opened is reapplied when the fragment is shown again.
 */
package com.pelreria.features.quiz

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ToolbarListBinding
import app.category2.HomeListener
import app.category3.FolderAdapter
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import model.Quiz

import java.util.Stack
import java.util.UUID

class QuizzesFragment : BaseFragment(), HomeListener {

    companion object Factory {
        fun newInstance() = QuizzesFragment()
    }


    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var categoryListAdapter: FolderAdapter

    /**
     * Set to null by clearBindings. Methods that can run after that check it first, while
     * requireBinding throws if it is null.
     */
    private var binding: ToolbarListBinding? = null

    /**
     * Saved in openCategory and reapplied in onHiddenChanged. The offset is the first visible
     * row's top minus the list's top padding, so a row scrolled 40 px under the padding gives -40.
     */
    private var scrollPosition = 0
    private var scrollOffset = 0

    /**
     * Always the same size as categoryStack, because openFolder pushes onto both and popLevel pops
     * from both. A non-empty prefixStack therefore makes categoryStack.peek() safe, and the joined
     * prefixes form the path shown in the title.
     */
    private val prefixStack = Stack<String>()
    private val categoryStack = Stack<Category>()

    private val apiService = RetrofitProvider.getService()


    /**
     * Fills the current adapter with the children of cat, looked up by its cardIds, and attaches
     * it. refreshCategory calls resetCategoryAdapter first, so this fills a new FolderAdapter each
     * time.
     */
    private fun loadChildCategories(cat: Category) {
        binding ?: return

        // On the main thread, since the list's adapter is set here; the lookup itself runs on IO.
        lifecycleScope.launch(Dispatchers.Main) {
            val categoryIds = cat.cardIds

            val categories = UserCategoryRepository.loadCategoriesFor(categoryIds)
            categoryListAdapter.setCategories(categories, prefixStack)
            binding?.recyclerview3?.adapter = categoryListAdapter
        }
    }

    /**
     * Reloads the top level by syncing user categories and then passing the active group to the
     * current adapter. With skipAttach true the adapter is only updated in place, for callers
     * whose adapter is already attached. setupViews passes false because it has just created a new
     * adapter. Returns at once if setupViews has not yet created an adapter.
     */
    private fun loadRootCategories(skipAttach: Boolean) {
        if (!::categoryListAdapter.isInitialized) return

        lifecycleScope.launch(Dispatchers.Main) {
            UserCategoryRepository.syncUserCategories()

            categoryListAdapter.updateUserCategories(CategoryRepository.getActiveGroup().toList())
            if (!skipAttach && binding != null) {
                requireBinding().recyclerview3.adapter = categoryListAdapter
            }

        }
    }

    private fun requireBinding(): ToolbarListBinding {
        return binding!!
    }

    /**
     * Creates a new adapter and layout manager and wires the toolbar, so it must run after
     * createContentView has set the binding. popLevel calls it again on leaving the last folder,
     * which replaces the adapter that refreshCategory installed.
     */
    private fun setupViews() {
        val activity = requireActivity() as QuizActivity
        categoryListAdapter = FolderAdapter(this)
        linearLayoutManager = NoAnimLineLayoutManager(requireContext())
        requireBinding().recyclerview3.layoutManager = linearLayoutManager

        loadRootCategories(false)
        requireBinding().title1.setOnClickListener {
            (activity).search()
        }
        requireBinding().left.setOnClickListener {
            (activity).handleBackFromFragment()
        }


        setupAddButton()

        // The community button is wired only when the network is up and the remote flag allows it.
        // Otherwise it is hidden, which also undoes popLevel making it visible.
        if(NetworkUtil.isNetworkAvailable(requireContext()) && RemoteConfigHelper.isCommunityEnabled()) {
            requireBinding().btn1.setOnClickListener {
                (activity).openCommunity()
            }
        }
        else{
            requireBinding().btn1.visibility= View.GONE
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ToolbarListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * Only CustomDeck instances get a context menu. A long press on any other category only writes
     * a log line.
     */
    override fun showCategoryMenu(cat: Category, view: View) {
        Logger.writer.log("onLongClickCell 1")
        if (cat is CustomDeck)
            showQuizMenu(cat, view)
    }


    private fun showQuizMenu(cat: Category, view: View) {

        val popupMenu = PopupMenu(requireContext(), view, Gravity.END)
        popupMenu.menuInflater.inflate(R.menu.category_menu, popupMenu.menu)
        // A true preference stored under the deck's id marks it locked, and the menu then offers
        // only the opposite action.
        val locked = PreferencesManager.getBoolean(cat.id)

        Logger.writer.log("IS LOCKED " + locked)
        if (locked) {
            popupMenu.menu.findItem(R.id.lockCategory).setVisible(false)
            popupMenu.menu.findItem(R.id.unlockCategory).setVisible(true)
        } else {
            popupMenu.menu.findItem(R.id.lockCategory).setVisible(true)
            popupMenu.menu.findItem(R.id.unlockCategory).setVisible(false)
        }

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.lockCategory -> {
                    PreferencesManager.putBoolean2(cat.id, true)
                    Toast.makeText(requireContext(), getString(R.string.addToLocked), Toast.LENGTH_LONG).show()
                    // Reloads the level on screen: the root when no folder is open, otherwise the
                    // folder on top of the stack.
                    if (categoryStack.isEmpty()) loadRootCategories(true) else refreshCategory(categoryStack.peek())
                }
                R.id.unlockCategory -> {
                    PreferencesManager.remove2(cat.id)
                    Toast.makeText(requireContext(), getString(R.string.removeToLocked), Toast.LENGTH_LONG).show()
                    if (categoryStack.isEmpty()) loadRootCategories(true) else refreshCategory(categoryStack.peek())
                }

                R.id.action_publish -> {
                    // Decks with fewer than 10 cards cannot be published. With 9 cards a toast
                    // appears and nothing is sent.
                    if(cat.count < 10) {
                        Toast.makeText(requireContext(), getString(R.string.community_add_to_much), Toast.LENGTH_LONG).show()
                    }
                    else {
                        Logger.writer.log("publish")
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The outer catch covers the conversion and the upload. The inner
                            // catch covers the success toast and the community refresh, so a
                            // failure after a successful upload still shows the error toast. In
                            // every case the root list is reloaded afterwards, even when a folder
                            // is open.
                            try {
                                val activity = requireActivity() as QuizActivity
                                val communityCat = CommunityCategory.toCommunityCat(cat)
                                apiService.insertCategory(communityCat)

                                try {
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.community_send_erfolg),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    activity.refreshCommunity()
                                } catch (ex: Exception) {
                                    Logger.writer.logError(ex)
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.community_send_error),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } catch (ex: Exception) {
                                Logger.writer.logError(ex)
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.community_send_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            loadRootCategories(true)
                        }
                    }
                }


                R.id.action_edit -> showCategoryEditDialog(cat)

                R.id.action_share -> {
                    if(cat.count < 10)
                    {
                        Toast.makeText(requireContext(), getString(R.string.community_add_to_much), Toast.LENGTH_LONG).show()
                    }
                    else{
                        // The upload tagged "shared" runs in the background and its errors are
                        // only logged. shareCategory starts right away without waiting for it.
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                val communityCat = CommunityCategory.toCommunityCat(cat)
                                apiService.insertCategory(communityCat, "shared")
                            } catch (ex: Exception) {
                                Logger.writer.logError(ex)
                            }
                        }
                        shareCategory(cat)
                    }
                }

                R.id.action_delete -> {
                    val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.AlertDialogTheme)
                    val builder = AlertDialog.Builder(contextThemeWrapper)
                    builder.setMessage(getString(R.string.study_page_deleteQuizzes, cat.name))
                    builder.setPositiveButton(requireContext().getString(R.string.ok), DialogInterface.OnClickListener { dialog, id ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The deck is removed from the local database and from UserManager on
                            // IO before the list is rebuilt, so the reload no longer sees it.
                            withContext(Dispatchers.IO) {
                                CategoryDatabase.getDatabase().categoryDao().deleteCategoryById(cat.id)
                                UserManager.removeCategory(cat.id)
                            }

                            // Inside a folder, the subcategories of the top category under the
                            // joined prefix path are loaded and shown. At root, the top level is
                            // reloaded in place.
                            if (prefixStack.size > 0) {

                                lifecycleScope.launch(Dispatchers.Main) {

                                    val category = categoryStack.peek()
                                    val prefixPath = CategoryManager.joinPrefixes(prefixStack)
                                    val subcats = CategoryManager.loadSubcategories(category, prefixPath)
                                    refreshCategory(subcats)
                                }
                            } else
                                loadRootCategories(true)

                            Toast.makeText(context, requireContext().getString(R.string.deleted_quiz_successful), Toast.LENGTH_LONG).show()
                        }
                    })

                    builder.setNegativeButton(requireContext().getString(R.string.dialog_cancel), DialogInterface.OnClickListener { dialog, id ->
                        dialog.cancel()
                    })

                    builder.show()
                }
                else -> {
                }
            }

            true
        }

        popupMenu.show()
    }


    /**
     * Shows one folder level. It hides the root-only header row and the community button, sets the
     * title to a path such as a/b/, then loads the children into a new adapter and layout manager.
     * Returns early if the view is gone.
     */
    private fun refreshCategory(cat: Category) {
        binding ?: return
        Logger.writer.log("CAT REFRESH0 " + cat.name)
        Logger.writer.log("CAT REFRESH0 " + CategoryManager.joinPrefixes(prefixStack) + "/")
        requireBinding().item_0.visibility = View.GONE
        requireBinding().btn1.visibility = View.GONE
        requireBinding().title.text = CategoryManager.joinPrefixes(prefixStack) + "/"
        resetCategoryAdapter()
        loadChildCategories(cat)
    }


    /**
     * Hands the deck to the activity as a quiz starting at index 0, then records the scroll state.
     * getChildAt(0) is unwrapped with !!, so this expects at least one laid-out row.
     */
    override fun openCategory(cat: Category) {
        Logger.writer.log("onLongClickCell 1 "+cat)
        val activity = requireActivity() as QuizActivity
        activity.openQuiz(Quiz(cat), 0)
        // remember the scroll state so it can be restored when the fragment is shown again
        scrollPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val firstVisibleView = linearLayoutManager.getChildAt(0)
        scrollOffset = firstVisibleView!!.top - linearLayoutManager.paddingTop
    }



    /**
     * A non-premium user with 3 or more decks in the active group gets a toast and the upgrade
     * screen instead of the add dialog. With 2 decks the dialog opens.
     */
    private fun setupAddButton() {
        requireBinding().header.setOnClickListener {
            if (CategoryRepository.getActiveGroup().size >= 3 && !UserManager.isPremium()) {
                val toast = Toast.makeText(context, requireContext().getString(R.string.max3quizzes), Toast.LENGTH_LONG)
                toast.show()
                val intent = Intent(requireContext(), UpgradeOverviewActivity::class.java)
                requireContext().startActivity(intent)
            } else
                showCategoryEditDialog(null)
        }
    }

    /**
     * Replaces both the adapter and the layout manager. The new layout manager starts at the top,
     * and the list stays empty until loadChildCategories attaches the new adapter.
     */
    private fun resetCategoryAdapter() {
        binding ?: return
        categoryListAdapter = FolderAdapter(this)
        linearLayoutManager = NoAnimLineLayoutManager(requireContext())
        requireBinding().recyclerview3.layoutManager = linearLayoutManager
    }


    /**
     * Builds a long dynamic link around the deck's deep-link URI and asks Firebase to shorten it.
     * On success it opens a plain-text ACTION_SEND carrying the deck name and the short link. If
     * shortening fails the error is only logged and nothing is shared.
     */
    private fun shareCategory(cat: Category) {
        val deepLink = CardBinder.buildCategoryUri(cat.id)

        val dynamicLink = Firebase.dynamicLinks.dynamicLink {
            link = deepLink
            domainUriPrefix = "https://deeplinks.example"
            androidParameters { }
            iosParameters("com.example.app") {
                fallbackUrl = Uri.parse("https://landing.example")
            }
            setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().build())
        }
        val dynamicLinkUri = dynamicLink.uri

        Logger.writer.log("dynamicLinkUri " + dynamicLinkUri)
        Firebase.dynamicLinks.shortLinkAsync {
            longLink = dynamicLinkUri
        }
            .addOnCompleteListener(requireActivity()
            ) { task ->
                if (task.isSuccessful) {
                    // Short link created
                    val shortLink = task.result?.shortLink


                    val body=requireContext().getString(R.string.alert_share_quiz_text, cat.name, shortLink)

                    val sharingIntent = Intent()
                    sharingIntent.setAction(Intent.ACTION_SEND)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, body)
                    sharingIntent.setType("text/plain")
                    requireContext().startActivity(sharingIntent)
                } else {
                    Logger.writer.logError(task.exception)
                }
            }
    }


    /**
     * One dialog handles both adding (cat is null) and renaming. The name is trimmed and cut to 20
     * characters, with a toast when it was longer, so a 27-character entry is saved as its first
     * 20. Empty names and names of 1 or 2 characters are rejected, each with its own toast. New
     * names are checked for duplicates through CategoryManager; renames are not.
     */
    private fun showCategoryEditDialog(cat: Category?) {
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.AlertDialogTheme)
        val builder = AlertDialog.Builder(contextThemeWrapper)
        val m_Inflater = layoutInflater
        val m_View = m_Inflater.inflate(R.layout.dialog_edittext_layout, null)

        val wordInput = m_View.findViewById<EditText>(R.id.word_input)

        val isEditCase = cat != null

        var title = ""
        if (cat != null) {
            wordInput.setText(cat.name)
            title = getString(R.string.edit_quiz)
        } else {
            title = getString(R.string.add_quiz)
        }

        // Inside a folder the field is prefilled with the path and a trailing slash. This replaces
        // the name set above, even when renaming.
        if (prefixStack.size > 0) {
            wordInput.setText(CategoryManager.joinPrefixes(prefixStack) + "/")
        }

        builder.setTitle(title)

        builder.setView(m_View)


        builder.setPositiveButton(requireContext().getString(R.string.ok), DialogInterface.OnClickListener { dialog, id ->

            lifecycleScope.launch(Dispatchers.Main) {
                // A fresh UUID string becomes the id of an added deck. It is not used when
                // renaming.
                val newUUID = UUID.randomUUID()
                val newName = wordInput.text.toString().trim()
                if (newName.length > 20) {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.catNameInfo), Toast.LENGTH_LONG).show()
                }
                val cuttedName = newName.substring(0, Math.min(20, newName.length))

                if (cuttedName.length > 0) {

                    if (cuttedName.length > 2) {


                        if (!isEditCase && !CategoryManager.hasCategoryWithName(cuttedName)) {
                            withContext(Dispatchers.IO) {
                                CategoryDatabase.getDatabase().categoryDao().insertCategory(CategoriesEntity(newUUID.toString(), cuttedName))
                            }
                        } else if (isEditCase) {
                                    Logger.writer.log("edit case")
                                    withContext(Dispatchers.IO) {
                                        CategoryDatabase.getDatabase().categoryDao().updateCategoryName(cat!!.id, cuttedName)
                                    }
                        } else {
                            Toast.makeText(requireContext(), requireContext().getString(R.string.catExistsAlready), Toast.LENGTH_LONG).show()


                        }

                    } else {
                        Toast.makeText(requireContext(), requireContext().getString(R.string.long_category_names), Toast.LENGTH_LONG).show()
                    }

                } else {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.no_category_name), Toast.LENGTH_LONG).show()
                }

                // The list is reloaded whatever happened above, including when the name was
                // rejected.
                if (prefixStack.size > 0) {
                    lifecycleScope.launch(Dispatchers.Main) {

                        val category = categoryStack.peek()
                        val prefixPath = CategoryManager.joinPrefixes(prefixStack)
                        val subcats = CategoryManager.loadSubcategories(category, prefixPath)
                        refreshCategory(subcats)
                    }

                } else
                    loadRootCategories(true)
            }
        })

        builder.setNegativeButton(requireContext().getString(R.string.dialog_cancel), DialogInterface.OnClickListener { dialog, id ->
            dialog.cancel()
        })


        // Requesting focus together with the always-visible soft-input mode opens the keyboard
        // along with the dialog.
        wordInput.requestFocus()

        val alertDialog = builder.create()
        alertDialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        alertDialog.show()
    }

    /**
     * Leaves one folder level. Both stacks must be non-empty, since Stack.pop throws on an empty
     * stack, and getDepth lets callers check this first. At depth 0 the root header, community
     * button and title are restored and setupViews rebuilds the list. Otherwise the parent folder
     * is redrawn.
     */
    fun popLevel() {
        prefixStack.pop()
        categoryStack.pop()
        if (categoryStack.size == 0) {
            requireBinding().item_0.visibility = View.VISIBLE
            requireBinding().btn1.visibility = View.VISIBLE
            requireBinding().title.text = getString(R.string.study_page_subtitle)
            setupViews()
        } else {
            refreshCategory(categoryStack.peek())
        }
    }

    fun getDepth(): Int {
        return prefixStack.size
    }

    /**
     * Pushes the prefix and the category together so the two stacks stay the same size, then shows
     * the folder's children.
     */
    override fun openFolder(cat: Category, prefix: String) {
        prefixStack.push(prefix)
        categoryStack.push(cat)
        refreshCategory(cat)
    }

    /**
     * Only delegates; the move itself is done by the activity.
     */
    fun moveToFolder(cat: Category, newPrefix: String) {
        Logger.writer.log("MOVE TO FOLDER1 " + newPrefix + " " + cat)
        val activity = requireActivity() as QuizActivity
        activity.moveToFolder(cat, newPrefix)
    }

    override fun clearBindings() {
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()


    }

    /**
     * When the fragment becomes visible, the current level is reloaded and the saved scroll is
     * reapplied. The reload runs in a launched coroutine, so the scroll call is made right after
     * the launch rather than after the data arrives.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val activity = requireActivity() as QuizActivity
        if (!hidden) {
            Logger.writer.log("RESTORE SCROLL MAIN")
            activity.showQuizzesTab()

            if (prefixStack.size > 0) {
                refreshCategory(categoryStack.peek())
            } else {
                loadRootCategories(true)
            }

            if (::linearLayoutManager.isInitialized)
                linearLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset)
        }
    }
}
