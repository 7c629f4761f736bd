/*
 * Hosts a navigation drawer and a fragment area that switches between the home page and My
 * Vocabulary. Other screens are started as separate activities. On creation it wires up the drawer
 * toggle and the profile header, starts the billing connection, shows home and opens a card named
 * in the launch intent. Later intents come through onNewIntent. The companion's start functions
 * choose flags that decide whether an existing instance is reused or the task is rebuilt.
 * UserManager supplies the profile and premium state shown in the header.
 */
package com.pelreria.features.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import app.binding.DrawerMainBinding
import app.home.HomeFragment2
import app.home.HomePresenter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.features.analysis.AnalysisActivity
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.features.customcards.CustomCardsActivity
import com.pelreria.features.dialog.DialogActivity
import com.pelreria.features.games.GamesActivity
import com.pelreria.features.kpop.KpopActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.features.myvoc.MyVocabularyFragment
import com.pelreria.features.quiz.QuizActivity
import com.pelreria.features.settings.SettingsActivity
import com.pelreria.features.scanning.ScanActivity
import com.pelreria.features.test.TestsActivity
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.ThemeUtils
import com.revenuecat.purchases.PurchasesError
import kotlinx.coroutines.launch
import support.SupportClient

/**
 * The main screen: a drawer whose menu opens every part of the app, with the user's profile in its
 * header.
 */
class MainActivity : BaseActivity() {
    lateinit var binding: DrawerMainBinding
    /**
     * Assigned in setupBilling during onCreate; touching it earlier throws.
     */
    lateinit var billingClient: BillingClient
    private lateinit var toggle: ActionBarDrawerToggle

    override fun inflateBinding() {
        binding = DrawerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same string describes both opening and closing the drawer for accessibility.
        toggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.drawer_home, R.string.drawer_home)
        binding.drawerLayout.addDrawerListener(toggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Called after the listener is added, so the home icon matches the drawer's current state.
        toggle.syncState()
        binding.navigationView.setNavigationItemSelectedListener { item ->
            lifecycleScope.launch {
                // Starts bindingHintDelay in a child coroutine and passes its Job, together with
                // the tapped item, to menuSelection.
                val drawerClosed = launch { bindingHintDelay() }
                menuSelection(drawerClosed, item)
            }
            // Returning true marks the item as selected in the navigation view.
            true
        }
        binding.headerBinding.button1.setOnClickListener { openSettings() }
        binding.headerBinding.button2.setOnClickListener { callOpenUpgrade() }
        // The profile (name and level) opens the progress charts.
        binding.headerBinding.message.setOnClickListener { lifecycleScope.launch { delayedSnapshotOpen(true) } }
        updateProfileHeader()
        applyHomeTheme()
        SupportClient.inAppMessages().addLifecycleListener(MessageLogger())
        // Home is shown before the card, so a card from the launch intent opens on top of the main
        // screen.
        setupBilling()
        showHomeFragment()
        openCard(intent)
    }

    // "screen" 0, from a notification or a result dialog, asks for the home page, which onCreate shows.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // -1 is the default when the intent has no "screen" extra, so only an explicit 0 switches
        // to home.
        if (intent.getIntExtra("screen", -1) == 0) showHomeFragment()
        openCard(intent)
    }

    /** A notification's word id under "card" opens the word's card. */
    private fun openCard(intent: Intent) {
        // An empty id is ignored, so start() with its default "" opens no card.
        intent.getStringExtra("card")?.takeIf { it.isNotEmpty() }?.let { MyCardsActivity.launchWordCard(this, it, true, "") }
    }

    // The home button opens the drawer here rather than closing the screen.
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)

    private fun setupBilling() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(object : PurchasesUpdatedListener {
                // Purchase updates are ignored here; premium state is applied through
                // callApplyPremiumState.
                override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) = Unit
            })
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // The premium flag is read when setup finishes and passed along with the result.
                lifecycleScope.launch { billingSetupFinished(result, UserManager.isPremium()) }
            }

            // A lost connection is not retried here.
            override fun onBillingServiceDisconnected() = Unit
        })
    }

    /** Stores whether a purchase was found; the header shows the change. */
    fun callApplyPremiumState(purchased: Boolean, wasPremium: Boolean) {
        UserManager.setPremium(purchased)
        // Example: a purchase found while the user was not premium (true, false) redraws the
        // header; an unchanged state does not.
        if (purchased != wasPremium) updateProfileHeader()
    }

    fun showError(error: PurchasesError) = showError(error.message)

    fun updateProfileHeader() {
        val user = UserManager.user
        val level = user.level.takeIf { it.isNotEmpty() }?.let { getString(R.string.drawer_profile, it) }
        // With both present the header reads the name, " · ", then the formatted level; an empty
        // part is dropped along with the separator, and if both are empty the text is empty.
        binding.headerBinding.message.text = listOfNotNull(user.name.takeIf { it.isNotEmpty() }, level).joinToString(" · ")
    }

    fun refreshProfileAndCloseDrawer() {
        updateProfileHeader()
        // Opens the drawer if it is closed and closes it if it is open.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    fun refreshData(showToast: Boolean) {
        UserManager.fullUserSyncLoggedUser(showToast, null)
    }

    fun applyHomeTheme() {
        // The theme attribute is resolved to a color resource before it is turned into a color.
        window.statusBarColor = ContextCompat.getColor(this, ThemeUtils.resolveAttribute(this, R.attr.statusBarColor))
    }

    // My Vocabulary shows under the same status bar as the home page.
    fun applyVocabularyTheme() = applyHomeTheme()

    // The pages and screens the drawer opens.
    private var homeFragment: HomeFragment2? = null

    /** The home page: added once; its header and banner fill once it is on screen. */
    fun showHomeFragment() {
        // The fragment is created once and reused on every later call.
        val home = homeFragment ?: HomeFragment2.create(HomePresenter()).also { homeFragment = it }
        showFragment("home", home)
        // Runs the pending add at once, so the hide and show below act on an attached fragment.
        supportFragmentManager.executePendingTransactions()
        // Only needed after My Vocabulary has been created, since it may be the one on screen.
        myVocFragment?.let { supportFragmentManager.beginTransaction().hide(it).show(home).commitNow() }
        // reload waits until the activity is resumed, so a call made while it is in the background
        // runs on return.
        lifecycleScope.launchWhenResumed { home.reload() }
    }

    private var myVocFragment: MyVocabularyFragment? = null

    /** My Vocabulary over the home page: added hidden once, then shown, so it lists the words each time it shows. */
    fun showMyVoc() {
        // Created only on the first call and added hidden with the tag "myvoc", so later calls
        // just switch visibility.
        val myVoc = myVocFragment ?: MyVocabularyFragment.newInstance().also {
            myVocFragment = it
            supportFragmentManager.beginTransaction().add(R.id.childFragmentContainer, it, "myvoc").hide(it).commitNow()
        }
        val hide = supportFragmentManager.beginTransaction()
        homeFragment?.let { hide.hide(it) }
        // commitNow applies the switch at once rather than on a later frame.
        hide.show(myVoc).commitNow()
    }

    // Back first collapses My Vocabulary's filter panel or closes its floating menu.
    override fun onBackPressed() {
        val myVoc = myVocFragment
        // The back press is consumed only while My Vocabulary is visible and one of the two calls
        // returns true. closeRfab is tried only if no filter panel was collapsed.
        if (myVoc != null && myVoc.isVisible && (myVoc.collapseFilterIfExpanded() || myVoc.closeRfab())) return
        super.onBackPressed()
    }
    fun showMenuSection() = startActivity(Intent(this, CategoriesActivity::class.java))
    fun openMenuPage() = startActivity(Intent(this, AnalysisActivity::class.java))
    fun openDefaultPage() = startActivity(Intent(this, MyCardsActivity::class.java))
    fun openSettings() = startActivity(Intent(this, SettingsActivity::class.java))
    fun openTests() = startActivity(Intent(this, TestsActivity::class.java))
    fun callOpenCustomCards() = startActivity(Intent(this, CustomCardsActivity::class.java))
    fun callOpenGames() = startActivity(Intent(this, GamesActivity::class.java))
    /**
     * KpopActivity is started with 0 as its argument.
     */
    fun callOpenKpop() = KpopActivity.launch(this, 0)
    fun callOpenQuiz() = startActivity(Intent(this, QuizActivity::class.java))
    fun callOpenScanning() = startActivity(Intent(this, ScanActivity::class.java))
    fun callOpenUpgrade() = UpgradeOverviewActivity.start(this)
    fun callOpenDialog() = startActivity(Intent(this, DialogActivity::class.java))

    companion object {
        private fun intent(context: Context) = Intent(context, MainActivity::class.java)

        /** Opens the main screen; a word id in [card] opens that word's card. */
        fun start(context: Context, card: String = "") {
            context.startActivity(intent(context).putExtra("card", card))
        }

        /** Opens the main screen with the extras a notification or link brought in. */
        fun openMain(context: Context, extras: Bundle?) {
            // With null extras this is a plain start of the main screen.
            context.startActivity(intent(context).apply { extras?.let { putExtras(it) } })
        }

        /** Back to the home page, closing the screens above the main screen. */
        fun startHome(context: Context) {
            // CLEAR_TOP with SINGLE_TOP removes the activities above an existing main screen and
            // delivers the intent to it through onNewIntent, where "screen" 0 brings back the home
            // page.
            context.startActivity(intent(context).putExtra("screen", 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }

        fun open(context: Context) {
            // Same reuse of the existing instance as startHome, but with no "screen" extra the
            // current page stays as it is.
            context.startActivity(intent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }

        /** Starts the main screen afresh, so a new theme or language applies. */
        fun openWithTheme(context: Context) {
            // NEW_TASK with CLEAR_TASK discards the whole task and creates a new main screen.
            context.startActivity(intent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
