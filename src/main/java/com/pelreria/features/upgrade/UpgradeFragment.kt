/*
 * Shows a limited-time upgrade screen inside UpgradeOverviewActivity: a countdown to the end of
 * the offer, texts and colours themed by season, a three-page stats pager, and buttons that start
 * the payment flow through the host activity. A restore button asks RevenueCat to restore
 * purchases and marks the user premium when the entitlement is active. Scrolling past 20 percent
 * slides extra purchase buttons in, and scrolling back slides them out; upsellVisible tracks which
 * state is showing. The binding exists only from createContentView until clearBindings, and
 * setupViews runs from onViewCreated, so all view access depends on that window.
 */
package com.pelreria.features.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.congrats.BaseFragment
import app.binding.CountdownBinding
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.util.DateHelper
import com.pelreria.util.RemoteConfigHelper
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import logging.Logger

class UpgradeFragment : BaseFragment() {

    /**
     * Becomes true only when the toolbar's slide-in animation ends. It becomes false as soon as a
     * slide-out starts or the fragment is shown again.
     */
    private var upsellVisible = false

    /**
     * Non-null only between createContentView and clearBindings.
     */
    private var _binding: CountdownBinding? = null

    /**
     * Fails with a NullPointerException outside the binding window, so late callbacks must check
     * _binding instead of using this getter.
     */
    private val binding: CountdownBinding
        get() = _binding!!

    companion object Factory {
        /**
         * Takes no arguments; every instance starts with the same empty state.
         */
        fun create(): UpgradeFragment {
            return UpgradeFragment()
        }
    }

    /**
     * The cast means this fragment must be hosted by UpgradeOverviewActivity, or it throws
     * ClassCastException. Both countdown views are started from the same remaining time, and both
     * are hidden when that time is zero or negative.
     */
    private fun setupCountdown() {
        val remainingTime = (requireActivity() as UpgradeOverviewActivity).getRemainingOfferTime()

        binding.daysCountdown.start(remainingTime)
        binding.hoursCountdown.start(remainingTime)

        if (remainingTime <= 0) {
            binding.daysCountdown.visibility = View.GONE
            binding.hoursCountdown.visibility = View.GONE
        } else {
            binding.daysCountdown.visibility = View.VISIBLE
            binding.hoursCountdown.visibility = View.VISIBLE
        }

        binding.daysCountdown.setOnCountdownEndListener {
            Logger.debug("HELLO CAC")
        }
    }

    /**
     * Has one branch per DateHelper.Season. Each branch fills the title and name from
     * upgrade_theme_title and the description from upgrade_theme_description, passing the season's
     * title string as the format argument. The header and spacer get the season's header colour
     * and the actions area gets its shadow colour. Loading a colour resource through getDrawable
     * yields a ColorDrawable.
     */
    private fun applySeasonTheme() {

        when (DateHelper.currentSeason) {
            DateHelper.Season.SPRING -> {
                Logger.debug("SPRING")
                binding.titleText.text = getString(R.string.upgrade_theme_title, getString(R.string.upgrade_spring_theme_title))
                binding.descriptionText.text = getString(R.string.upgrade_theme_description, getString(R.string.upgrade_spring_theme_title))
                binding.nameText.text = getString(R.string.upgrade_theme_title, getString(R.string.upgrade_spring_theme_title))
                binding.headerPanel.background = ContextCompat.getDrawable(requireContext(), R.color.spring_header_background)
                binding.spacerView.background = ContextCompat.getDrawable(requireContext(), R.color.spring_header_background)
                binding.actionsLayout.background = ContextCompat.getDrawable(requireContext(), R.color.spring_shadow_background)
                binding.shareImage.setImageResource(R.drawable.ic_buy_mask_spring)
                binding.backImage.setImageResource(R.drawable.ic_back_spring)
            }
            DateHelper.Season.SUMMER -> {
                Logger.debug("SUMMER")
                binding.titleText.text = getString(R.string.upgrade_theme_title, getString(R.string.upgrade_summer_theme_title))
                binding.descriptionText.text = getString(R.string.upgrade_theme_description, getString(R.string.upgrade_summer_theme_title))
                binding.nameText.text = getString(R.string.upgrade_theme_title, getString(R.string.upgrade_summer_theme_title))
                binding.headerPanel.background = ContextCompat.getDrawable(requireContext(), R.color.summer_header_background)
                binding.spacerView.background = ContextCompat.getDrawable(requireContext(), R.color.summer_header_background)
                binding.actionsLayout.background = ContextCompat.getDrawable(requireContext(), R.color.summer_shadow_background)
                binding.shareImage.setImageResource(R.drawable.ic_buy_mask_summer)
                binding.backImage.setImageResource(R.drawable.ic_back_spring)
            }
            DateHelper.Season.FALL -> {
                Logger.debug("FALL")
                binding.titleText.text = getString(R.string.upgrade_theme_title, getString(R.string.upgrade_fall_theme_title))
                binding.descriptionText.text = getString(R.string.upgrade_theme_description, getString(R.string.upgrade_fall_theme_title))
                binding.nameText.text = getString(R.string.upgrade_theme_title, getString(R.string.upgrade_fall_theme_title))
                binding.headerPanel.background = ContextCompat.getDrawable(requireContext(), R.color.fall_header_background)
                binding.spacerView.background = ContextCompat.getDrawable(requireContext(), R.color.fall_header_background)
                binding.actionsLayout.background = ContextCompat.getDrawable(requireContext(), R.color.fall_shadow_background)
                binding.shareImage.setImageResource(R.drawable.ic_buy_mask_fall)
                binding.backImage.setImageResource(R.drawable.ic_back_spring)
            }
            DateHelper.Season.WINTER -> {
                Logger.debug("WINTER")
                binding.titleText.text = getString(R.string.upgrade_theme_title, getString(R.string.upgrade_winter_theme_title))
                binding.descriptionText.text = getString(R.string.upgrade_theme_description, getString(R.string.upgrade_winter_theme_title))
                binding.nameText.text = getString(R.string.upgrade_theme_title, getString(R.string.upgrade_winter_theme_title))
                binding.headerPanel.background = ContextCompat.getDrawable(requireContext(), R.color.winter_header_background)
                binding.spacerView.background = ContextCompat.getDrawable(requireContext(), R.color.winter_header_background)
                binding.actionsLayout.background = ContextCompat.getDrawable(requireContext(), R.color.winter_shadow_background)
                binding.shareImage.setImageResource(R.drawable.ic_buy_mask_winter)
                binding.backImage.setImageResource(R.drawable.ic_back_winter)
            }
        }
    }

    /**
     * The cover image goes back through the host's back stack. The other five views all start the
     * same payment flow, so any of them works as a buy button.
     */
    private fun setupClickListeners() {
        val activity = requireActivity() as UpgradeOverviewActivity

        binding.coverImage.setOnClickListener {
            activity.popBackStack()
        }
        binding.editButton.setOnClickListener {
            activity.startPaymentFlow()
        }
        binding.deleteButton.setOnClickListener {
            activity.startPaymentFlow()
        }
        binding.daysCountdown.setOnClickListener {
            activity.startPaymentFlow()
        }
        binding.hoursCountdown.setOnClickListener {
            activity.startPaymentFlow()
        }
        binding.toolbar.setOnClickListener {
            activity.startPaymentFlow()
        }
    }

    private fun showRestoreProgress() {
        binding.loadingView.visibility = View.VISIBLE
        binding.dividerView.visibility = View.VISIBLE
    }

    /**
     * Uses INVISIBLE rather than GONE, so the views keep their space and the layout does not shift
     * when a restore begins or ends.
     */
    private fun hideRestoreProgress() {
        binding.loadingView.visibility = View.INVISIBLE
        binding.dividerView.visibility = View.INVISIBLE
    }

    /**
     * Runs once per view creation, in this order: countdown, restore button, stats pager, click
     * listeners, scroll listener, user count, then the seasonal theme, which overwrites texts and
     * backgrounds last.
     */
    private fun setupViews() {
        setupCountdown()

        binding.shareButton.setOnClickListener {
            // Users who are already premium only get a toast, and no restore request is sent.
            if(UserManager.isPremium()) {
                Toast.makeText(
                    context,
                    requireContext().getString(R.string.purchases_restore_already_purchased),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                showRestoreProgress()
                Logger.debug("ERROR RES")

                // restorePurchasesWith takes the error callback first and the success callback
                // second. Both callbacks hide the progress views before doing anything else.
                Purchases.sharedInstance.restorePurchasesWith({ error ->
                    Logger.debug("ERROR RESTORE $error")
                    hideRestoreProgress()
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.purchases_restore_failed),
                        Toast.LENGTH_LONG
                    ).show()
                }, { purchaserInfo ->
                    hideRestoreProgress()
                    Logger.debug("SUCCESS RESTORE $purchaserInfo")
                    // Premium is granted only when the "premium_korean" entitlement exists and is
                    // active. If it is missing or inactive, no toast is shown and the premium flag
                    // stays unchanged.
                    val entitlementInfo = purchaserInfo.entitlements["premium_korean"]

                    if (entitlementInfo != null) {
                        if (entitlementInfo.isActive) {
                            UserManager.setPremium(true)
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.purchases_restore_success),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            }
        }

        // Set up tab
        val pageAdapter = object : PagerAdapter() {

            // The size of this array sets the page count. The titles array has the same length, so
            // getPageTitle can index it with any position the pager asks for.
            private val pageLayouts = intArrayOf(
                R.layout.fragment_stats_page_1,
                R.layout.fragment_stats_page_2,
                R.layout.fragment_stats_page_3
            )

            private val titles = arrayOf(
                "",
                "",
                ""
            )

            // Inflates without attaching and then adds the page by hand. The returned view doubles
            // as the page key, which isViewFromObject compares by identity.
            override fun instantiateItem(collection: ViewGroup, position: Int): Any {
                val inflater = LayoutInflater.from(requireActivity())
                val layout = inflater.inflate(pageLayouts[position], collection, false) as ViewGroup
                collection.addView(layout)
                return layout
            }

            // Removes the same view that instantiateItem added and returned as the key.
            override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
                collection.removeView(view as View?)
            }

            override fun getCount(): Int {
                return pageLayouts.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }

            override fun isViewFromObject(view: View, any: Any): Boolean {
                return view === any
            }
        }

        binding.statsBinding.viewPager.adapter = pageAdapter
        binding.statsBinding.tabLayout.attachViewPager(binding.statsBinding.viewPager)

        setupClickListeners()

        // Computes scroll progress as scrollY divided by the scrollable range (content bottom
        // minus viewport height). For example, content bottom 3000 and height 1000 give a range of
        // 2000; scrollY 500 gives 25 percent and shows the upsell, while scrollY 300 gives 15
        // percent and hides it if it is showing. At exactly 20 percent neither branch runs.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            val totalHeight = binding.scrollView.getChildAt(0).bottom
            val visibleHeight = binding.scrollView.height

            val scrollLimit = totalHeight - visibleHeight
            val scrollPosition = binding.scrollView.scrollY

            val scrollPercentage = ((scrollPosition.toDouble() / scrollLimit.toDouble()) * 100).toInt()

            // Zero and negative values stop here, so the hide branch only sees values from 1 to
            // 19. The reset at the top of the page is done in onHiddenChanged.
            if (scrollPercentage <= 0) {
                return@addOnScrollChangedListener
            }

            // Both views are made visible first so the slide-in animations have something to show.
            // The flag is set only when the toolbar animation ends.
            if (scrollPercentage > 20 && !upsellVisible) {

                binding.deleteButton.visibility = View.VISIBLE
                binding.toolbar.visibility = View.VISIBLE

                YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .onEnd {

                    }
                    .playOn(binding.deleteButton)

                YoYo.with(Techniques.SlideInDown)
                    .duration(300)
                    .onEnd {
                        upsellVisible = true
                    }
                    .playOn(binding.toolbar)
            } else if (scrollPercentage < 20 && upsellVisible){

                // Cleared before the animations start, so further scroll events below 20 percent
                // do not start them again.
                upsellVisible = false

                YoYo.with(Techniques.SlideOutDown)
                    .duration(300)
                    .onEnd {
                        // The animation can end after clearBindings has cleared the binding,
                        // and the binding getter would throw.
                        if(this._binding != null) {
                            binding.deleteButton.visibility = View.GONE
                        }
                    }
                    .playOn(binding.deleteButton)

                YoYo.with(Techniques.SlideOutUp)
                    .duration(300)
                    .onEnd {
                        if(this._binding != null) {
                            binding.toolbar.visibility = View.GONE
                        }
                    }
                    .playOn(binding.toolbar)
            }
        }

        // Fills the stats header with the user count that RemoteConfigHelper supplies, through the
        // upgrade_users_count format string.
        binding.statsBinding.userCountText.text = getString(R.string.upgrade_users_count, RemoteConfigHelper.getNumberOfUsers())

        applySeasonTheme()
    }

    /**
     * After this runs, the binding getter throws, which is why the slide-out end callbacks check
     * _binding first.
     */
    override fun clearBindings() {
        _binding = null
    }

    /**
     * Inflates without attaching to the container; the fragment base class receives the root view
     * that is returned.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = CountdownBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Each time the fragment is shown again, it scrolls to the top and hides the upsell buttons
     * without animation. This reset is needed because scrollTo(0, 0) yields 0 percent, which the
     * scroll listener ignores. It then asks the host to show its overview fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        val activity = (requireActivity() as UpgradeOverviewActivity)

        if(!hidden) {
            binding.scrollView.scrollTo(0, 0)
            binding.deleteButton.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            upsellVisible = false

            activity.showOverviewFragment()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the restore progress, so a restore that is still running does not leave the
        // indicator showing when the fragment comes back.
        hideRestoreProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after createContentView has set the binding, so setupViews can use it.
        setupViews()
    }
}
