/*
 * Builds a home screen with a header (level, streak, active-word count and a progress ring), a
 * two-page pager of HomeFragment pages tied to a tab layout, and a bottom banner that shows either
 * a weighted-random affiliate ad or a seasonal upgrade banner. onViewCreated attaches the
 * presenter and builds the pager and tabs, while refreshContent (run from onHiddenChanged when
 * shown, or from reload) re-themes the activity, rebuilds the header and popovers, refreshes the
 * page that matches selectedTab and may hide the banner. The binding is nullable and cleared by
 * clearBindings, so delayed click, animation and coroutine callbacks check it before touching
 * views. The closed_ads and sessions preference ints together decide whether the banner may
 * reappear.
 */
package app.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import app.binding.PlayerScreenBinding
import app.congrats.BaseFragment
import app.congrats.BaseWordListener
import app.popover.Popover
import app.popover.ViewContent
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Ads
import com.pelreria.features.home.top.LevelView
import com.pelreria.features.home.top.StreakView
import com.pelreria.features.main.MainActivity
import com.pelreria.features.settings.SettingsActivity
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.DateHelper
import com.pelreria.util.LanguageUtils
import com.pelreria.util.ProgressStats
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ThemeUtils
import com.pelreria.util.playtablayout.core.TouchableTabLayout
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * The presenter defaults to a fresh HomePresenter when no argument is given; create passes one in
 * explicitly.
 */
class HomeFragment2(private val presenter: HomePresenter = HomePresenter()) : BaseFragment(), BaseWordListener
{
    companion object
    {
        fun create(presenter: HomePresenter): HomeFragment2
        {
            return HomeFragment2(presenter)
        }
    }

    // Set to true at the start of both showAdBanner and showSeasonBanner, even for premium users,
    // so initView offers a banner at most once per fragment instance.
    private var adsShown = false
    // Last tab position reported by the tab listener, starting at 0. refreshCurrentFragment
    // branches on it, while initView branches on viewPager.currentItem and only logs this value.
    private var selectedTab = 0

    // Page 0 holds HomeFragment(0) and page 1 holds HomeFragment(1); both stay null until
    // setupPager runs.
    private var greenFragment: HomeFragment? = null
    private var blueFragment: HomeFragment? = null


    // Assigned in createContentView and set back to null in clearBindings.
    private var binding: PlayerScreenBinding? = null

    // Throws a NullPointerException if read before createContentView or after clearBindings, so
    // deferred callbacks use binding with null checks instead.
    private val requireBinding: PlayerScreenBinding
        get() = binding!!

    // The adapter must be assigned before setupTabs, because setupTabs hands it to the view pager
    // and binds the tabs to it.
    private fun setupPager()
    {
        val fragmentManager = parentFragmentManager

        adapter = TabPagerAdapter(fragmentManager)

        // Creation order has no effect; page order comes from the addPage calls, so green is page
        // 0 (review) and blue is page 1 (practice).
        blueFragment = HomeFragment(1)
        greenFragment = HomeFragment(0)

        adapter.addPage(greenFragment!!, getString(R.string.review))
        adapter.addPage(blueFragment!!, getString(R.string.practice))

        setupTabs()
    }

    private fun setupTabs()
    {
        // Two colours, one per page, in the same order (colorGreen1, then colorIcon) as the tints
        // setupSheets picks for pages 0 and 1.
        binding!!.tabLayout.setColors(
            intArrayOf(ThemeUtils.resolveAttr(requireContext(), R.attr.colorGreen1),
                ThemeUtils.resolveAttr(requireContext(), R.attr.colorIcon)))
        binding!!.viewPager.adapter = adapter
        // Tabs are bound to the pager before setTabIcon runs, since setTabIcon looks tabs up by
        // position and skips any position it cannot find.
        binding!!.tabLayout.tabLayout.bindTo(binding!!.viewPager)
        val tabLayout = requireBinding.tabLayout.tabLayout
        tabLayout.setSelectedTabIndicatorHeight(ThemeUtils.dpToPx(2))
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE)
        tabLayout.setTabMode(TabLayout.MODE_FIXED)
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        setTabIcon(0, R.drawable.ic_learning)
        setTabIcon(1, R.drawable.ic_bars2)

        // A single listener implements both the TabLayout and TouchableTabLayout interfaces, so a
        // selection reported through either one updates selectedTab; unselect and reselect events
        // are ignored.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener,
            TouchableTabLayout.OnTabSelectedListener
        {
            override fun onTabUnselected(tab: TouchableTabLayout.Tab)
            {
            }

            override fun onTabSelected(tab: TabLayout.Tab)
            {
                Logger.writer.log("TAB SELECTED1 ${tab.position}")

                selectedTab = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab)
            {
            }

            override fun onTabReselected(tab: TabLayout.Tab)
            {
            }

            override fun onTabReselected(tab: TouchableTabLayout.Tab)
            {
            }

            override fun onTabSelected(tab: TouchableTabLayout.Tab)
            {
                Logger.writer.log("TAB SELECTED2 ${tab.position}")

                selectedTab = tab.position
            }
        })
    }

    // After this runs, requireBinding throws, and the banner and popover callbacks further down
    // become no-ops through their binding null checks.
    override fun clearBindings()
    {
        binding = null
    }

    // Inflated with attachToRoot false, so the returned root is attached by the caller.
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View
    {
        binding = PlayerScreenBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    // The banner is offered only while page 0 is current and no banner path has run yet. The
    // header and popovers are rebuilt on every call, replacing the earlier click listeners.
    private fun initView()
    {
        Logger.writer.log("initView")

        if (requireBinding.viewPager.currentItem == 0)
        {
            Logger.writer.log("initView green $selectedTab")

            if (!adsShown)
                showAffiliateBanner()
        } else
            Logger.writer.log("initView blue $selectedTab")

        refreshHeader()
        setupSheets()
    }

    // Runs the full refresh only when the fragment becomes visible, not when it is hidden.
    override fun onHiddenChanged(hidden: Boolean)
    {
        super.onHiddenChanged(hidden)

        if (!hidden)
            refreshContent()
    }

    // The presenter is attached before the pager is built.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        setupPager()
    }

    // Opens settings with the isGoal extra set to true; the streak popover's goal views route
    // here.
    private fun openSettings()
    {
        val intent = Intent(requireContext(), SettingsActivity::class.java)
        intent.putExtra("isGoal", true)
        requireActivity().startActivity(intent)
    }

    // The activity cast throws ClassCastException unless the host is MainActivity.
    private fun refreshContent()
    {
        (requireActivity() as MainActivity).applyHomeTheme()

        Logger.writer.log("NEED INIT")
        initView()
        refreshCurrentFragment()

        val sessions = PreferencesManager.getInt("sessions")
        val closedAds = PreferencesManager.getInt("closed_ads", 0)

        Logger.writer.log("HOME BANNER")

        // Only non-premium users in banner season reach the hide check. Example: closed_ads 5 and
        // sessions 5 hides the banner; with sessions 6 its visibility is left as it is.
        if (!UserManager.isPremium() && RemoteConfigHelper.isHomeBannerSeason())
        {
            Logger.writer.log("HOME BANNER HERE $closedAds >? $sessions")

            if (closedAds >= sessions)
            {
                Logger.writer.log("HOME BANNER HERE2")

                requireBinding.adsBanner.visibility = View.GONE
            }
        }
    }

    // Picks an ad by its percent weight; returns null when the weights sum to less than the roll
    private fun pickRandomAd(ads: List<Ads>): Ads?
    {
        // The roll is in 0..99 inclusive and is compared against running totals. Example: percents
        // 30 and 50 give the first ad for 0–29, the second for 30–79, and null for 80–99; totals
        // of 100 or more always pick an ad.
        val r = (0..99).random()
        Logger.writer.log("RANDOM $r")
        var sum: Int = 0

        for (ad in ads)
        {
            sum += ad.percent

            if (r < sum)
            {
                Logger.writer.log("RANDOM picked $r")
                return ad
            }
        }

        return null
    }

    // Any selectedTab value other than 0 refreshes the blue page. A page that is still null is
    // skipped through the safe call.
    private fun refreshCurrentFragment()
    {
        Logger.writer.log("REFRESH POSITION $selectedTab")

        if (selectedTab == 0)
        {
            greenFragment?.refreshCarousels()
        } else blueFragment?.refreshCarousels()
    }

    // The title shows level + 1, so a computed level of 0 displays 1. An empty user.lvl returns
    // early, leaving the streak, count and progress views unchanged.
    private fun refreshHeader()
    {
        Logger.writer.log("refreshHeader")
        val user = UserManager.user
        val streak = UserManager.getStreak()
        val titleText = requireBinding.titleText
        val level = ProgressStats.INSTANCE.computeLevel()
        titleText.text = "${level + 1}"

        if (user.lvl.isEmpty())
            return

        // Once lvl is non-empty, the first four entries are cast to java.util.ArrayList and their
        // sizes are summed. Example: sizes 3, 0, 5 and 2 display 10.
        val numActiveWords = (user.lvl[0] as java.util.ArrayList<*>).size +
            (user.lvl[1] as java.util.ArrayList<*>).size +
            (user.lvl[2] as java.util.ArrayList<*>).size +
            (user.lvl[3] as java.util.ArrayList<*>).size
        requireBinding.durationText.text =
            "$streak"
        requireBinding.timeText.text = "$numActiveWords"
        requireBinding.circularProgress.setProgressWithAnimation(ProgressStats.INSTANCE.computeProgress())
    }


    // Assigned in setupPager; reading it before that throws UninitializedPropertyAccessException.
    private lateinit var adapter: TabPagerAdapter

    // Shows an affiliate ad if one is picked and not yet clicked, otherwise falls back to the season banner
    private fun showAffiliateBanner()
    {
        val premium = UserManager.isPremium()
        var isCycle = false

        val hasAffiliate = RemoteConfigHelper.hasAffiliateAds()
        Logger.writer.log("HAS AFFILIATE ---------- $hasAffiliate")

        if (hasAffiliate)
        {
            val affiliateAds = RemoteConfigHelper.getAffiliateAds()

            Logger.writer.log("HAS AFFILIATE ---------- $affiliateAds")

            if (affiliateAds.isNotEmpty())
            {
                val ads = pickRandomAd(affiliateAds)

                if (ads != null)
                {
                    val pref = ads.pref

                    // The flag under ads.pref is written as true when the user taps that ad, so a
                    // tapped ad is not shown again and the season banner takes its place.
                    if (!PreferencesManager.getBoolean(pref, false))
                    {
                        showAdBanner(ads, premium)
                    } else
                    {
                        isCycle = true
                    }
                } else isCycle = true

                if (isCycle)
                {
                    showSeasonBanner(premium)
                }
            } else showSeasonBanner(premium)
        } else showSeasonBanner(premium)


    }

    // adsShown is set before the premium check, so premium users also count as having had their
    // banner. Both URLs have @lang replaced with the current language code, except that the link
    // uses en when the ad id is 1 and the language is id or in.
    private fun showAdBanner(ads: Ads, premium: Boolean)
    {
        adsShown = true

        if (premium)
            return

        val language = LanguageUtils.currentLanguage()
        val url = ads.imageUrl
        val imageUrl = url.replace("@lang", language)
        val internalLanguage = if (ads.id == "1" && (language == "id" || language == "in")) "en" else language
        val linkUrl = ads.linkUrl.replace("@lang", internalLanguage)
        // The subtitle is hidden and the logo is made visible, because the logo serves as this
        // banner's close control.
        requireBinding.subtitleText.visibility = View.GONE
        requireBinding.logo.visibility = View.VISIBLE

        // The banner is built only in banner season while a context and a binding exist; otherwise
        // it is hidden.
        if (RemoteConfigHelper.isHomeBannerSeason() && context != null && binding != null)
        {
            Glide.with(requireContext()).load(imageUrl).circleCrop().into(binding!!.avatar)

            binding!!.thumbnail.visibility = View.GONE
            binding!!.icon.visibility = View.GONE
            binding!!.coverImage.visibility = View.GONE

            // Tapping the card slides the banner out, logs the click, opens the link with
            // ACTION_VIEW, and then marks the ad's preference flag so showAffiliateBanner will not
            // pick it again.
            binding!!.card.setOnClickListener {
                if (binding != null)
                {
                    YoYo.with(Techniques.SlideOutDown)
                        .duration(500)
                        .onEnd { binding?.adsBanner?.visibility = View.GONE }
                        .playOn(binding!!.adsBanner)
                    AnalyticsLogger.instance.logAffiliateBannerClick(UserManager.getUserId())
                    val internetIntent = Intent(Intent.ACTION_VIEW)
                    internetIntent.data = Uri.parse(linkUrl)
                    startActivity(internetIntent)
                    PreferencesManager.putBoolean(ads.pref, true)
                }
            }
            // Captured when the banner is set up. Closing stores this value in closed_ads, and the
            // banner stays hidden while closed_ads is at least sessions. Example: closing at
            // sessions 4 stores 4, and the banner can return once sessions reads 5.
            val sessions = PreferencesManager.getInt("sessions")

            binding!!.logo.setOnClickListener {
                if (binding != null)
                {
                    YoYo.with(Techniques.SlideOutDown)
                        .duration(500)
                        .onEnd {
                            if (binding != null)
                            {
                                binding!!.adsBanner.visibility = View.GONE
                                PreferencesManager.putInt("closed_ads", sessions)
                            }
                        }
                        .playOn(binding!!.adsBanner)
                }
            }

            // Checking visibility keeps an already visible banner from replaying its slide-in.
            if (PreferencesManager.getInt("closed_ads", 0) >= sessions)
            {
                binding!!.adsBanner.visibility = View.GONE
            } else if (binding!!.adsBanner.visibility != View.VISIBLE)
            {
                // Both the launch and the inner context are on Main. The binding is checked again
                // because the block runs after the current call returns, and onStart makes the
                // banner visible as the animation begins.
                lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.Main) {
                        if (binding != null)
                        {
                            YoYo.with(Techniques.SlideInUp)
                                .duration(500)
                                .onStart {
                                    binding?.adsBanner?.visibility = View.VISIBLE
                                }
                                .playOn(binding!!.adsBanner)
                        }
                    }
                }
            }
        } else binding?.adsBanner?.visibility = View.GONE
    }

    // Two new Popovers, one for level and one for streak, are built on each call and anchored to
    // the top. Their click handlers read viewPager.currentItem at click time, so the tint follows
    // the page shown when tapped, not the page shown when this ran.
    private fun setupSheets()
    {
        val mainActivity = requireActivity() as MainActivity

        val levelView = LevelView(requireContext())
        val sheetContent3 = StreakView(requireContext())

        val levelSheet = Popover.create(requireContext())
            .setContent(ViewContent(levelView))
            .setOverlay(WordSource())
            .setGravity(Gravity.TOP)
            .setDismissOnTouch(true)
            .setXOffset(0)
            .setYOffset(60)
            .setBackgroundRes(R.color.bubble)
            .setPadding(0, 90, 0, 0)
            .setCancelable(true)
            .build()

        val streakSheet = Popover.create(requireContext())
            .setContent(ViewContent(sheetContent3))
            .setOverlay(WordSource())
            .setGravity(Gravity.TOP)
            .setDismissOnTouch(true)
            .setYOffset(40)
            .setXOffset(0)
            .setBackgroundRes(R.color.bubble)
            .setPadding(0, 90, 0, 0)
            .setCancelable(true)
            .build()

        // Page 0 uses level type 0 with the colorGreen1 tint, and any other page uses type 1 with
        // colorIcon. Tapping the pie or the tinted container dismisses the popover.
        requireBinding.frameContainer.setOnClickListener {
            val formContainer = levelView.findViewById<LinearLayout>(R.id.profile_solid)
            val pie = levelView.findViewById<PieChart>(R.id.card)
            if (requireBinding.viewPager.currentItem == 0)
            {
                levelView.setType(0)
                formContainer.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(), ThemeUtils.resolveAttr(requireContext(),
                            R.attr.colorGreen1))
            } else
            {
                levelView.setType(1)
                formContainer.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(), ThemeUtils.resolveAttr(requireContext(),
                            R.attr.colorIcon))
            }

            formContainer.isClickable = true
            pie.setOnClickListener {
                levelSheet.dismiss()
            }

            formContainer.setOnClickListener {
                levelSheet.dismiss()
            }

            levelSheet.show()
        }

        // The streak view is refreshed before it is shown. Its text and progress_top views close
        // both popovers and open settings in goal mode, while the container closes only the streak
        // popover.
        requireBinding.bottomBar.setOnClickListener {
            sheetContent3.refresh()
            val formContainer = sheetContent3.findViewById<RelativeLayout>(R.id.profile_solid)
            val closeGoal = sheetContent3.findViewById<TextView>(R.id.text)
            val goalTop = sheetContent3.findViewById<LinearLayout>(R.id.progress_top)

            closeGoal.setOnClickListener {
                streakSheet.dismiss()
                levelSheet.dismiss()
                openSettings()
            }

            goalTop.setOnClickListener {
                streakSheet.dismiss()
                levelSheet.dismiss()
                openSettings()
            }

            if (requireBinding.viewPager.currentItem == 0)
                formContainer.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(), ThemeUtils.resolveAttr(requireContext(),
                            R.attr.colorGreen1))
            else
                formContainer.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(), ThemeUtils.resolveAttr(requireContext(),
                            R.attr.colorIcon))


            formContainer.setOnClickListener {
                streakSheet.dismiss()
            }

            streakSheet.show()
        }

        // These three buttons delegate directly to MainActivity.
        requireBinding.backButton.setOnClickListener {
            mainActivity.refreshProfileAndCloseDrawer()
        }

        requireBinding.footer.setOnClickListener {
            mainActivity.refreshData(false)
        }

        requireBinding.nextButton.setOnClickListener {
            mainActivity.openSettings()
        }
    }


    // Follows the same rules as showAdBanner (adsShown set first, premium skip, season and binding
    // guard, closed_ads against sessions), but the artwork comes from the current season, the card
    // opens UpgradeOverviewActivity, and coverImage is the close control.
    private fun showSeasonBanner(premium: Boolean)
    {
        adsShown = true

        if (premium)
            return

        if (RemoteConfigHelper.isHomeBannerSeason() && context != null && binding != null)
        {
            when (DateHelper.currentSeason)
            {
                DateHelper.Season.SPRING ->
                {
                    val seasonText = getString(R.string.spring)
                    binding!!.subtitleText.text = getString(R.string.seasonal, seasonText)
                    binding!!.avatar.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.spring)

                    binding!!.thumbnail.setImageResource(R.drawable.spring_thumbnail)
                }

                DateHelper.Season.SUMMER ->
                {
                    val seasonText = getString(R.string.summer)
                    binding!!.subtitleText.text = getString(R.string.seasonal, seasonText)
                    binding!!.avatar.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.summer)
                    binding!!.thumbnail.setImageResource(R.drawable.spring_thumbnail)
                }

                DateHelper.Season.FALL ->
                {
                    val seasonText = getString(R.string.autumn)
                    binding!!.subtitleText.text = getString(R.string.seasonal, seasonText)
                    binding!!.avatar.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.fall)
                    binding!!.thumbnail.setImageResource(R.drawable.spring_thumbnail)
                }

                DateHelper.Season.WINTER ->
                {
                    val seasonText = getString(R.string.winter)
                    binding!!.subtitleText.text = getString(R.string.seasonal, seasonText)
                    binding!!.avatar.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.winter)
                    binding!!.thumbnail.setImageResource(R.drawable.winter_thumbnail)
                }
            }

            // Tapping the card only logs the click and opens the upgrade screen. Unlike the
            // affiliate banner, it neither slides the banner out nor writes a preference.
            binding!!.card.setOnClickListener {
                if (binding != null)
                {
                    AnalyticsLogger.instance.logBannerClick(UserManager.getUserId())
                    val internetIntent = Intent(requireContext(), UpgradeOverviewActivity::class.java)
                    startActivity(internetIntent)
                }
            }

            // The same session snapshot rule as in showAdBanner: closing stores this value, which
            // hides the banner until sessions grows past it.
            val sessions = PreferencesManager.getInt("sessions")

            binding!!.coverImage.setOnClickListener {
                if (binding != null)
                {
                    YoYo.with(Techniques.SlideOutDown)
                        .duration(500)
                        .onEnd {
                            if (binding != null)
                            {
                                binding!!.adsBanner.visibility = View.GONE
                                PreferencesManager.putInt("closed_ads", sessions)
                            }
                        }
                        .playOn(binding!!.adsBanner)
                }
            }

            // The logo is hidden here because in this banner the close control is coverImage.
            binding!!.logo.visibility = View.GONE

            if (PreferencesManager.getInt("closed_ads", 0) >= sessions)
            {
                binding!!.adsBanner.visibility = View.GONE
            } else if (binding!!.adsBanner.visibility != View.VISIBLE)
            {
                lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.Main) {
                        if (binding != null)
                        {
                            YoYo.with(Techniques.SlideInUp)
                                .duration(500)
                                .onStart {
                                    binding?.adsBanner?.visibility = View.VISIBLE
                                }
                                .playOn(binding!!.adsBanner)
                        }
                    }
                }
            }
        } else binding?.adsBanner?.visibility = View.GONE
    }

    // Positions without a tab are skipped through the safe call.
    fun setTabIcon(position: Int, iconResId: Int)
    {
        val tabLayout = requireBinding.tabLayout.tabLayout
        val tab = tabLayout.getTabAt(position)
        tab?.setIcon(iconResId)
    }


    // Public entry point that runs the same refresh used when the fragment is shown again.
    fun reload()
    {
        refreshContent()
    }

    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
    // state. getCount is fixed at 2, so exactly two addPage calls must come before the pager asks
    // for pages, or getItem and getPageTitle go out of range.
    class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(
            fm,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )
    {
        /**
         * titles and fragments are parallel lists that addPage fills together, so the same index
         * gives a page and its title.
         */
        private val titles = ArrayList<String>()
        private val fragments = ArrayList<HomeFragment>()

        override fun getCount(): Int
        {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence
        {
            return titles[position]
        }

        fun addPage(fragment: HomeFragment, title: String)
        {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getItem(page: Int): HomeFragment
        {
            return fragments[page]
        }
    }
}
