/*
 * Shows the community categories in a list and routes the user's actions on them either to a
 * CategoriesPresenter or to the hosting CategoriesActivity. The presenter is created and attached
 * in onViewCreated, and setupViews then builds the adapter and asks for the first load. Loaded
 * lists come back through showCategories, and load failures come back through showLoadError.
 * Adapter callbacks handle clicks, long-press menus, likes, info and sharing. Sharing builds a
 * long Firebase dynamic link, shortens it asynchronously, and sends the short link as plain text.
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
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchFrameBinding
import app.category2.CategoryActionListener
import app.category2.CategoriesPresenter
import app.category2.CategoriesView
import app.category2.CategoryListAdapter
import app.congrats.BaseFragment
import app.decks.CommunityCategory
import com.airbnb.lottie.LottieAnimationView
import com.pelreria.R
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.util.CardBinder
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import logging.Logger

class CategoriesFragment2 : BaseFragment(), CategoryActionListener, CategoriesView {

  companion object {

    fun create(): CategoriesFragment2 {
      return CategoriesFragment2()
    }
  }

  /**
   * Together with firstVisiblePosition, this records where the list was scrolled when a category
   * was opened.
   */
  private var scrollOffset: Int = 0
  private var firstVisiblePosition: Int = 0
  private lateinit var categoryListAdapter: CategoryListAdapter
  /**
   * This accessor gives non-null access to the binding, but it is only valid between
   * createContentView and clearBindings, because it throws while binding is null.
   */
  private val currentBinding: SearchFrameBinding
    get() = binding!!
  private var binding: SearchFrameBinding? = null

  private lateinit var linearLayoutManager: LinearLayoutManager
  private lateinit var mPresenter: CategoriesPresenter

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = SearchFrameBinding.inflate(inflater, container, false)
    return currentBinding.root
  }

  /**
   * This must run after mPresenter is assigned, because it triggers the first loadCategories. The
   * adapter and layout manager are attached before that call, so showCategories has an adapter to
   * fill.
   */
  private fun setupViews() {
    val activity: CategoriesActivity = requireActivity() as CategoriesActivity
    categoryListAdapter = CategoryListAdapter(this)
    linearLayoutManager = NoAnimLineLayoutManager(requireContext())
    currentBinding.recyclerview.layoutManager = linearLayoutManager
    currentBinding.recyclerview.adapter = categoryListAdapter
    mPresenter.loadCategories()
    currentBinding.left.setOnClickListener {
      activity.navigateBack()
    }
    currentBinding.title1.setOnClickListener {
      activity.showCommunitySearch()
    }
    currentBinding.right.setOnClickListener {
      openUrl("https://landing.example/community-categories/")
    }
  }


  /**
   * A like only tells the presenter which category was toggled, and the animation view and flag
   * are not used here.
   */
  override fun onUpClicked(cat: CommunityCategory, like: LottieAnimationView, shouldPlay: Boolean) {
    mPresenter.onLikeToggled(cat)
  }

  /**
   * The link is built in two stages. The long link is assembled locally, and the second builder
   * then sends it to Firebase to be shortened, with the result delivered later to
   * onShareLinkReady.
   */
  private fun shareCategory(cat: CommunityCategory) {
    val dynamicLink = FirebaseDynamicLinks.getInstance()
      .createDynamicLink()
      .setLink(CardBinder.buildCategoryUri(cat.id))
      .setDomainUriPrefix("https://share.example")
      .setAndroidParameters(
        DynamicLink.AndroidParameters.Builder()
          .build()
      )
      .setIosParameters(
        DynamicLink.IosParameters.Builder("com.example.app")
          .setFallbackUrl(Uri.parse("https://landing.example"))
          .build()
      )
      .setSocialMetaTagParameters(
        DynamicLink.SocialMetaTagParameters.Builder()
          .build()
      )
      .buildDynamicLink()
    val dynamicLinkUri = dynamicLink.uri
    Logger.writer.debug("dynamicLinkUri $dynamicLinkUri")
    // The listener is registered against the activity, so Play Services drops it when that
    // activity stops, and a late result then never opens the share sheet.
    FirebaseDynamicLinks.getInstance()
      .createDynamicLink()
      .setLongLink(dynamicLinkUri)
      .buildShortDynamicLink()
      .addOnCompleteListener(requireActivity()) { task: Task<ShortDynamicLink> ->
        onShareLinkReady(
          this,
          cat,
          task
        )
      }
  }

  private fun onShareLinkReady(
    fragment: CategoriesFragment2,
    cat: CommunityCategory,
    task: Task<ShortDynamicLink>
  ) {
    // On success, the share text combines the category name with the short link and goes out as an
    // ACTION_SEND text intent. On failure, only the exception is logged and the user sees nothing.
    if (task.isSuccessful) {
      val uri = task.result?.shortLink
      val text = fragment.requireContext().getString(R.string.share_category_text, cat.name, uri)
      val intent = Intent()
      intent.action = Intent.ACTION_SEND
      intent.putExtra(Intent.EXTRA_TEXT, text)
      intent.type = "text/plain"
      fragment.requireContext().startActivity(intent)
    } else {
      Logger.writer.error(task.exception)
    }
  }

  override fun clearBindings() {
    binding = null
  }

  /**
   * The presenter is recreated on every view creation. It must be attached before setupViews,
   * because setupViews requests data through it.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mPresenter = CategoriesPresenter()
    mPresenter.attachView(this)
    setupViews()
  }

  private fun showCategoryMenu(cat: CommunityCategory, view: View) {
    val popupMenu = PopupMenu(requireContext(), view, Gravity.END)
    popupMenu.menuInflater.inflate(
      R.menu.category_menu,
      popupMenu.menu
    )
    // The click handler always returns true from onCategoryMenuItemClicked, so every item counts
    // as handled.
    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
      onCategoryMenuItemClicked(
        this,
        cat,
        item
      )
    }
    popupMenu.show()
  }

  override fun onCategoryLongClicked(cat: CommunityCategory, view: View) {
    showCategoryMenu(cat, view)
  }

  override fun onCategoryClicked(cat: CommunityCategory) {
    val activity: CategoriesActivity = requireActivity() as CategoriesActivity
    // The detail screen is opened with position 0 and flagged as a community category without an
    // interface.
    activity.showCategoryDetail(cat, 0, hasInterface = false, isCommunity = true)
    // keep the current scroll position of the list
    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
    val v: View = linearLayoutManager.getChildAt(0)!!
    // The offset is the first visible child's top minus the list's top padding. For example, a
    // child top of 40 with a padding of 16 gives 24.
    scrollOffset = v.top - linearLayoutManager.paddingTop
  }

  override fun onShareClicked(cat: CommunityCategory, share: LottieAnimationView) {
    share.playAnimation()
    shareCategory(cat)
  }

  override fun showLoadError() {
    // If the fragment is already detached, the error is silently dropped instead of throwing.
    val ctx = context ?: return
    Toast.makeText(ctx, ctx.getString(R.string.error_load_categories), Toast.LENGTH_LONG).show()
  }

  override fun showCategories(categories: List<CommunityCategory>) {
    Logger.writer.debug("showCategories " + categories.size)
    // A list that arrives before setupViews has created the adapter is ignored instead of failing
    // on an uninitialized lateinit.
    if (::categoryListAdapter.isInitialized) {
      categoryListAdapter.submitList(categories)
    }
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    val activity = requireActivity() as CategoriesActivity
    // Only becoming visible matters here: it re-selects the community tab in the activity.
    if (!hidden) {
      activity.selectCommunityTab()
    }
  }

  private fun onCategoryMenuItemClicked(
    fragment: CategoriesFragment2,
    cat: CommunityCategory,
    item: MenuItem
  ): Boolean {
    when (item.itemId) {
      R.id.share -> {
        Logger.writer.debug("------ICI " + cat.count)
        // Sharing needs at least 10 cards. A count of 9 shows the minimum-cards toast, while 10
        // prepares the category and then shares it.
        if (cat.count < 10) {
          Toast.makeText(requireContext(), getString(R.string.min_cards_for_category), Toast.LENGTH_LONG).show()
        } else {
          mPresenter.prepareCategory(cat)
          shareCategory(cat)
        }

      }
      R.id.delete -> {
        // The dialog uses AlertStyle through a themed context. "Yes" deletes, and "later" just
        // cancels the dialog.
        val themeWrapper: ContextThemeWrapper =
          ContextThemeWrapper(requireContext(), R.style.AlertStyle)
        val builder: AlertDialog.Builder =
          AlertDialog.Builder(themeWrapper)
        builder.setMessage(getString(R.string.delete_category_message))
        builder.setPositiveButton(fragment.requireContext().getString(R.string.yes)) { di: DialogInterface, i: Int ->
          onDeleteConfirmed(
            fragment,
            cat, di, i
          )
        }
        builder.setNegativeButton(fragment.requireContext().getString(R.string.later)) { di: DialogInterface, i: Int ->
          onDeleteCancelled(di, i)
        }
        builder.show()
      }
    }
    return true
  }

  private fun onDeleteConfirmed(
    fragment: CategoriesFragment2,
    cat: CommunityCategory,
    di: DialogInterface,
    i: Int
  ) {
    // Deletion goes through the public deleteCategory and then the presenter. The "deleted" toast
    // is shown right away, without waiting for any result.
    fragment.deleteCategory(cat)
    Toast.makeText(requireActivity(), getString(R.string.deleted), Toast.LENGTH_LONG).show()
  }

  private fun onDeleteCancelled(di: DialogInterface, i: Int) {
    di.cancel()
  }

  override fun onInfoClicked(cat: CommunityCategory) {
    Toast.makeText(
      requireContext(),
      getString(
        R.string.cat_info,
        cat.userName,
        cat.name
      ), Toast.LENGTH_LONG
    ).show()
  }

  /**
   * Updates are only logged with the category id and its adapter position, and the list itself is
   * not changed here.
   */
  override fun onCategoryUpdated(cat: CommunityCategory) {
    Logger.writer.debug("refreshCategory " + cat.id)
    Logger.writer.debug("refreshCategory position " + categoryListAdapter.positionOf(cat))
  }

  fun deleteCategory(cat: CommunityCategory) {
    mPresenter.deleteCategory(cat)
  }

  fun reloadCategories() {
    mPresenter.loadCategories()
  }
}
