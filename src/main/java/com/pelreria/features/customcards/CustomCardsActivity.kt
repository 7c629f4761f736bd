/*
 * Hosts two screens in one container, a card search screen and a card builder screen, and switches
 * between them by hiding one and showing the other. Both fragments are added hidden in onCreate.
 * Each switch is a back-stack transaction that hides the fragment stored in `active` and shows the
 * target. `active` itself only changes when showBuilderScreen or showSearchScreen is called. A
 * "title" extra opens the builder prefilled, and every resume sends the user to the splash screen
 * if no user is stored.
 */
package com.pelreria.features.customcards

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.intro.SplashActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ThemeUtils
import app.binding.FrameBinding
import app.congrats.BaseFragment
import logging.Logger

class CustomCardsActivity : BaseActivity() {

  companion object

  private lateinit var binding: FrameBinding

  private lateinit var active: BaseFragment
  private lateinit var customSearchFragment: CustomCardsFragment2
  private lateinit var customCardsBuilderFragment: CustomCardsFragment

  override fun inflateBinding() {
    binding = FrameBinding.inflate(layoutInflater)
    setContentView(binding.rootLayout)
  }

  /**
   * Any fragment already registered under the tag, such as one restored after recreation, is
   * removed first so the fresh instance takes its place. The new fragment is always added hidden
   * so that showFragment can reveal it.
   */
  private fun replaceFragment(
    tag: String,
    frag: BaseFragment
  ) {
    val existingFrag: Fragment? = supportFragmentManager
      .findFragmentByTag(tag)
    if (existingFrag == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.frame_container, frag, tag).hide(frag)
        .commit()
    } else {
      supportFragmentManager.beginTransaction()
        .remove(existingFrag)
        .commit()
      supportFragmentManager.beginTransaction()
        .add(R.id.frame_container, frag, tag).hide(frag)
        .commit()
    }
  }

  /**
   * An empty id, which is the default, opens the builder for a new card. Any other id opens it in
   * edit mode for that word.
   */
  fun showBuilderForWord(wordId: String = "") {
    if (wordId != "") {
      customCardsBuilderFragment.setEditMode(customMode = true, wordId = wordId)
    } else {
      customCardsBuilderFragment.setEditMode(customMode = false, wordId = "")
    }
    showFragment(customCardsBuilderFragment)
  }

  private fun showSearchFragment() {
    showFragment(customSearchFragment)
  }

  private fun showBuilderWithTitle(title: String) {
    customCardsBuilderFragment.setWordTitle(title)
    showFragment(customCardsBuilderFragment)
  }

  private fun parseIntent(intent: Intent?) {
    if (intent == null) return
    Logger.writer.debug("PARSE INTENT")
    // A missing or empty title leaves the current screen unchanged. onNewIntent reuses this, so a
    // later intent can also open the builder.
    val title = intent.getStringExtra("title") ?: ""
    if (title.isNotEmpty()) {
      showBuilderWithTitle(title)
    }
  }

  private fun redirectToSplashIfUserEmpty() {
    Logger.writer.debug("SPLASH2--------------")
    val splashIntent = Intent(PelreriaApplication.appContext, SplashActivity::class.java)
    // This check runs on every resume. With no stored user, the splash screen starts and this
    // activity finishes.
    if (!UserManager.userIsNotEmpty()) {
      startActivity(splashIntent)
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    customSearchFragment = CustomCardsFragment2.create()
    customCardsBuilderFragment = CustomCardsFragment.create()
    setupFragments(customSearchFragment)
    Logger.writer.debug("COUCOU LA")
    // The search screen is shown before the intent is parsed, so a title intent leaves the
    // builder shown last, with the search screen under it on the back stack.
    showSearchFragment()
    parseIntent(intent)
  }

  private fun setupFragments(first: BaseFragment) {
    active = first
    replaceFragment("custom_cards_search", customSearchFragment)
    replaceFragment("custom_cards_builders", customCardsBuilderFragment)
  }

  private fun showFragment(
    frag: BaseFragment,
    addStack: Boolean = true,
    animate: Boolean = false
  ) {
    val transaction = supportFragmentManager.beginTransaction()
    if (animate)
      transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
    // Only the fragment in `active` is hidden here, and `active` is not updated. Callers rely on
    // showBuilderScreen or showSearchScreen to keep it in step.
    transaction.hide(active).show(frag)
    if (addStack)
      transaction.addToBackStack(null)
    transaction.commit()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    parseIntent(intent)
  }

  override fun onResume() {
    super.onResume()
    supportActionBar?.hide()
    ThemeUtils.applyStatusBarStyle(window, isDarkMode)
    AnalyticsLogger.instance.logViewPage("custom_cards")
    redirectToSplashIfUserEmpty()
  }

  fun showBuilderScreen() {
    AnalyticsLogger.instance.logViewPage("custom_cards_search")
    ThemeUtils.applyTheme(this)
    window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.avoPaperColor)
    active = customCardsBuilderFragment
  }

  fun showSearchScreen() {
    AnalyticsLogger.instance.logViewPage("custom_cards_search")
    ThemeUtils.applyTheme(this)
    window.statusBarColor = ThemeUtils.getThemeColor(this, R.attr.avoPaperColor)
    active = customSearchFragment
  }

  fun goBackFromFragment() {
    goBack()
  }

  override fun onBackPressed() {
    Logger.writer.debug("COUOCU back 0000")
    // While the builder is the active screen, leaving is delegated to its confirmLeave. Other
    // screens go straight to goBack.
    if (active == customCardsBuilderFragment) {
      customCardsBuilderFragment.confirmLeave()
    } else {
      goBack()
    }
  }

  fun goBack() {
    Logger.writer.debug("COUOCU back 2 ${fragmentManager.backStackEntryCount}")
    val fm = supportFragmentManager
    // The first entry comes from showing the search screen in onCreate. With only that entry, back
    // finishes the activity, and a second entry, such as a builder opened from an intent, is
    // popped instead.
    if (fm.backStackEntryCount > 1) {
      Logger.writer.debug("COUOCU back 3")
      fm.popBackStack()
    } else {
      Logger.writer.debug("COUOCU back 4")
      finish()
    }
  }
}
