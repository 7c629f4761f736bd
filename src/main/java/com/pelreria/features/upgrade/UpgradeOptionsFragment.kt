/*
 * Drives an upgrade screen with four plan tiles (monthly, quarterly, yearly, lifetime). It reads
 * prices from the hosting UpgradeOverviewActivity and tells it which plan is selected, casting
 * requireActivity() to that type at each use. setupUi wires the listeners, starts the offer
 * countdown, fills every price text and preselects lifetime; it runs when the view is created,
 * each time the fragment is unhidden, and after a valid promo code. The show*Plan methods
 * highlight one tile, set the caption and then open either a cross-sell dialog or the activity's
 * plan pop-up. Two flags, promoApplied and isDiscounted, are shared by every price getter and plan
 * selector.
 */
package com.pelreria.features.upgrade

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.binding.CountdownDetailBinding
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.DateHelper
import com.pelreria.util.RemoteConfigHelper
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import logging.Logger
import java.util.Locale

class UpgradeOptionsFragment : BaseFragment() {

    /**
     * Nullable binding that is set in createContentView and cleared in clearBindings. getBinding()
     * uses !!, so any call outside that window throws, including one from a dialog click that
     * arrives after the view is gone.
     */
    private var binding: CountdownDetailBinding? = null
    private fun getBinding(): CountdownDetailBinding {
        return binding!!
    }

    /**
     * Only the promo dialog sets this flag: true after RemoteConfigHelper accepts a coupon, false
     * after it rejects one. It is passed to the activity's lifetime and yearly getters and
     * selectors, and in showLifetimePlan it takes precedence over isDiscounted.
     */
    private var promoApplied: Boolean = false
    /**
     * updateDiscountLabels reassigns this on every setupUi run, before any price is read, so the
     * initial value only matters before the first setupUi.
     */
    private var isDiscounted: Boolean = true

    /**
     * The binding is stored before root is returned, so onViewCreated and every listener can reach
     * it through getBinding().
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View  {
        binding = CountdownDetailBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()

    }

    /**
     * Because the fragment is hidden and shown rather than recreated, showing it again scrolls
     * back to the top and asks the activity to show the payment fragment. It also reruns setupUi
     * so the countdown, prices and default selection are current. The isAdded/activity guard
     * returns early when detached, so the cast and requireActivity() never run then.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isAdded || activity == null) return
        val upgradeOverviewActivity: UpgradeOverviewActivity = requireActivity() as UpgradeOverviewActivity
        if (!hidden) {
            getBinding().wordDetailScroll.scrollTo(0, 0)
            upgradeOverviewActivity.showPaymentFragment()
            setupUi()
        }
    }

    /**
     * Order matters here. updateDiscountLabels must run first because it assigns isDiscounted,
     * which the lifetime preselection and updatePriceTexts then read. Rerunning is harmless for
     * listeners because setOnClickListener keeps only the latest one.
     */
    private fun setupUi() {
        // The offerings result is only logged, on both paths, and never changes the UI. The
        // callback arrives asynchronously, after the rest of setupUi has already run.
        Purchases.sharedInstance.getOfferingsWith({error ->
            Logger.e("ERROR WITH FETCHING OFFERS ${error}")
        },{offers ->
            if(!offers.current?.availablePackages.isNullOrEmpty()){
                Logger.e("ERROR WITH FETCHING OFFERS $offers")
            }
        })

        updateDiscountLabels()

        val activityRef = requireActivity() as UpgradeOverviewActivity

        // Set initial UI state
        getBinding().nameText.setText(getString(R.string.life_label).lowercase(Locale.getDefault()))
        // Lifetime is preselected on every run with showPopUp false, so no pop-up opens just by
        // showing or refreshing the screen.
        showLifetimePlan(activityRef.getLifetimePrice(isDiscounted, promoApplied), false)

        // Tile mapping: secondLayout is quarterly, firstLayout monthly, thirdLayout yearly and
        // infoImage lifetime. The first three pass showPopUp=false, so tapping them opens a
        // cross-sell dialog. The lifetime tap passes true and goes straight to the plan pop-up.
        getBinding().secondLayout.setOnClickListener {
            AnalyticsLogger.logSubscriptionSelected("QUARTERLY")
            showQuarterlyPlan(activityRef.getThreeMonthBasePrice(), false)
        }

        getBinding().firstLayout.setOnClickListener {
            AnalyticsLogger.logSubscriptionSelected("MONTHLY")
            showMonthlyPlan(activityRef.getMonthlyPrice(), false)
        }

        getBinding().thirdLayout.setOnClickListener {
            AnalyticsLogger.logSubscriptionSelected("YEARLY")
            showYearlyPlan(activityRef.getYearlyBaseText(), false)
        }

        getBinding().infoImage.setOnClickListener {
            AnalyticsLogger.logSubscriptionSelected("LIFE")
            showLifetimePlan(activityRef.getLifetimePrice(isDiscounted, promoApplied), true)
        }

        // Opens the activity's plan pop-up without changing the selection, so it acts on whatever
        // plan the last show*Plan call selected.
        getBinding().nextButton.setOnClickListener {
            AnalyticsLogger.logSubscriptionSelected("CLICKED")
            activityRef.showPlanPopUp()
        }

        getBinding().closeImage.setOnClickListener {
            activityRef.popBackStack()
        }

        getBinding().actionButton.setOnClickListener {
            showPromoCodeDialog()
        }

        updatePriceTexts()

        // Footer

        getBinding().hintText.setText(getString(R.string.privacy_policy) + getString(R.string.apostrophes))
        // The footer shows the privacy-policy string with the apostrophes string appended, and
        // tapping it opens the privacy page through openUrl.
        getBinding().hintText.setOnClickListener {
            openUrl("https://landing.company.example/privacypolicy/")
        }

        setSeasonText()
    }

    /**
     * The input is trimmed before validation. A valid code sets promoApplied and reruns setupUi,
     * so labels, prices and the lifetime preselection switch to the promo variants. An invalid
     * code clears the flag but does not rerun setupUi, so the screen keeps the prices it last
     * drew. The back button only cancels the dialog.
     */
    private fun showPromoCodeDialog() {
        AnalyticsLogger.logViewPage("promo_code")
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), 2132017156)
        val builder = AlertDialog.Builder(contextThemeWrapper)
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_edittext, null)
        val editText = view.findViewById<EditText>(R.id.editText)
        editText.hint = this.getString(R.string.enter_promo_code)
        builder.setTitle(getString(R.string.enter_code_title))
        builder.setView(view)
        builder.setPositiveButton(requireContext().getString(R.string.confirm)) { dialog, _ ->
            val input = editText.text.toString().trim()
            if (RemoteConfigHelper.isValidCoupon(input)) {
                Logger.e("Discount APPLIED")
                Toast.makeText(this.context, this.getString(R.string.promo_applied), Toast.LENGTH_LONG).show()

                promoApplied = true
                this.setupUi()
            } else {
                Logger.e("Discount NOT APPLIED")
                Toast.makeText(this.context, this.getString(R.string.promo_not_applied), Toast.LENGTH_LONG).show()

                promoApplied = false
            }
        }
        builder.setNegativeButton(requireContext().getString(R.string.back)) { dialog, _ ->
            dialog.cancel()
        }
        editText.requestFocus()
        val dialog = builder.create()
        // The soft-input mode is set on the created dialog's window before show(), so the keyboard
        // opens together with the dialog.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()
    }

    companion object {

        /**
         * Takes no arguments, because all prices and state come from the host activity at runtime.
         */
        fun newInstance(): UpgradeOptionsFragment = UpgradeOptionsFragment()
    }

    /**
     * The flags alone decide which lifetime variant is selected, in the order promo, then
     * discounted, then regular. For example, promoApplied=true with isDiscounted=true selects the
     * promo plan. lifetimeString is only used for the caption. originalPriceView acts as the
     * lifetime tile's highlight, while the other three backgrounds are cleared so only one tile
     * looks selected.
     */
    private fun showLifetimePlan(lifetimeString: String, showPopUp: Boolean) {
        val activityRef = requireActivity() as UpgradeOverviewActivity
        when {
            promoApplied -> activityRef.selectLifetimePromoPlan()
            isDiscounted -> activityRef.selectLifetimeDiscountedPlan()
            else -> activityRef.selectLifetimePlan()
        }
        AnalyticsLogger.logViewPage("premium_life")
        getBinding().originalPriceView.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_square)
        getBinding().secondLayout.background = null
        getBinding().firstLayout.background = null
        getBinding().thirdLayout.background = null
        getBinding().captionText.setText(getString(R.string.life_time_offer, lifetimeString))
        if (showPopUp) {
            activityRef.showPlanPopUp()
        }
    }

    /**
     * A tile tap (showPopUp=false) opens the yearly upsell dialog. That dialog's plan button calls
     * back here with true, which opens the plan pop-up instead, so the dialog cannot reopen itself
     * in a loop.
     */
    private fun showMonthlyPlan(autoRenewMonth: String, showPopUp: Boolean) {
        val activityRef = requireActivity() as UpgradeOverviewActivity
        activityRef.selectMonthlyPlan()
        getBinding().originalPriceView.background = null
        getBinding().secondLayout.background = null
        getBinding().firstLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_square)
        getBinding().thirdLayout.background = null
        getBinding().captionText.setText(getString(R.string.month_offer, autoRenewMonth))
        if (!showPopUp) {
            showYearDiscountDialog()
        } else {
            activityRef.showPlanPopUp()
        }
        AnalyticsLogger.logViewPage("premium_month")
    }

    /**
     * Same flow as monthly, except the tile tap opens the quarter discount dialog. The caption
     * reuses the month_offer format with the quarterly price.
     */
    private fun showQuarterlyPlan(autoRenewQuarter: String, showPopUp: Boolean) {
        val activityRef = requireActivity() as UpgradeOverviewActivity
        activityRef.selectQuarterlyPlan()
        AnalyticsLogger.logViewPage("premium_quarter")
        getBinding().originalPriceView.background = null
        getBinding().secondLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_square)
        getBinding().firstLayout.background = null
        getBinding().thirdLayout.background = null
        getBinding().captionText.setText(getString(R.string.month_offer, autoRenewQuarter))
        if (!showPopUp) {
            showQuarterDiscountDialog()
        } else {
            activityRef.showPlanPopUp()
        }
    }

    /**
     * Only promoApplied picks the yearly variant; isDiscounted is not consulted. A tile tap opens
     * the yearly offer dialog, which pitches lifetime, while callers passing true go straight to
     * the plan pop-up.
     */
    private fun showYearlyPlan(autoRenewYear: String, showPopUp: Boolean) {
        val activityRef = requireActivity() as UpgradeOverviewActivity
        when {
            promoApplied -> activityRef.selectYearlyPromoPlan()
            else -> activityRef.selectYearlyPlan()
        }
        getBinding().originalPriceView.background = null
        getBinding().secondLayout.background = null
        getBinding().firstLayout.background = null
        getBinding().thirdLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_square)
        getBinding().captionText.setText(getString(R.string.month_offer, autoRenewYear))
        if (!showPopUp) {
            showYearlyOfferDialog()
        } else {
            activityRef.showPlanPopUp()
        }
        AnalyticsLogger.logViewPage("premium_year")
    }

    /**
     * The countdown is started with the remaining time even when that time is zero or less, and is
     * then hidden in that case. The label argument is "45%" when the time has run out and "50%"
     * while time remains, and promoApplied overrides both with "55%". For example, remaining 0
     * with no promo gives a hidden countdown and the "45%" label; with a promo it shows "55%".
     */
    private fun updateDiscountLabels() {
        val activityRef = requireActivity() as UpgradeOverviewActivity
        val timeLeftInMillis: Long = activityRef.getRemainingOfferTime()

        getBinding().countdownDdCountdown.start(timeLeftInMillis)

        // check if discount is still valid
        if (timeLeftInMillis <= 0) {
            getBinding().countdownDdCountdown.visibility = View.GONE
            isDiscounted = false
            getBinding().infoImage.setLabelText(getString(R.string.label_discount,"45%"))
        } else {
            getBinding().countdownDdCountdown.visibility = View.VISIBLE
            isDiscounted = false
            getBinding().infoImage.setLabelText(getString(R.string.label_discount,"50%"))

        }
        if (promoApplied) {
            getBinding().infoImage.setLabelText(getString(R.string.label_discount,"55%"))

        }
    }

    /**
     * ratingText, detailText and introText4 show the per-period amounts through garantee_label.
     * The yearly amount depends on promoApplied.
     */
    private fun updatePriceTexts() {
        Logger.e("ERROR setMonthlyText")
        val activityRef = requireActivity() as UpgradeOverviewActivity

        getBinding().ratingText.setText(getString(R.string.garantee_label, activityRef.getMonthlyAmount()))

        getBinding().detailText.setText(getString(R.string.garantee_label, activityRef.getThreeMonthAmount()))
        getBinding().introText4.setText(getString(R.string.garantee_label, activityRef.getYearlyAmount(promoApplied)))
        getBinding().footerText.setText(activityRef.getThreeMonthPrice())

        val yearlyBase: String = activityRef.getYearlyPrice(promoApplied)

        // An empty yearly price from the activity means there is no reduced yearly price, so the
        // base is shown plainly. The struck-through base and introText1 are then hidden with
        // INVISIBLE, which keeps their layout space. Otherwise the reduced price goes in
        // introText5 and the base is shown struck through in introText6.
        if(yearlyBase == ""){
            getBinding().introText5.setText(activityRef.getYearlyFormattedBase())
            getBinding().introText6.visibility = View.INVISIBLE
            getBinding().introText1.visibility = View.INVISIBLE
        } else {
            getBinding().introText5.setText(yearlyBase)

            val builderYearly = SpannableStringBuilder(activityRef.getYearlyFormattedBase())
            // The span covers the whole text, 0 to length. SPAN_EXCLUSIVE_EXCLUSIVE means text
            // inserted at either edge later would not inherit the strikethrough.
            builderYearly.setSpan(StrikethroughSpan(), 0, builderYearly.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            getBinding().introText1.visibility = View.VISIBLE
            getBinding().introText6.visibility = View.VISIBLE
            getBinding().introText6.setText(builderYearly)
        }

        getBinding().reviewText.setText(activityRef.getMonthlyAmount())
        getBinding().priceText.setText(activityRef.getLifetimePrice(isDiscounted, promoApplied))

        Logger.e("ICI priceDiscounted ${getBinding().priceText.text}")

        // Both the shown lifetime price and this struck-through comparison amount are looked up
        // with the same two flags, so they stay consistent for a given promo/discount state.
        val lifetimeAmount: String = activityRef.getLifetimeAmount(isDiscounted, promoApplied)

        Logger.e("ICI priceOriginal $lifetimeAmount")

        val builder = SpannableStringBuilder(lifetimeAmount).apply {
            setSpan(StrikethroughSpan(), 0, lifetimeAmount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        getBinding().originalPriceText.setText(builder)

        Logger.e("ICI builder $builder")
    }

    /**
     * The when covers all four seasons and fills highlight_label with the matching season name.
     */
    private fun setSeasonText() {
        when(DateHelper.currentSeason) {
            DateHelper.Season.SPRING -> getBinding().categoryText.setText(getString(R.string.highlight_label, getString(R.string.spring_season)))
            DateHelper.Season.SUMMER -> getBinding().categoryText.setText(getString(R.string.highlight_label, getString(R.string.summer_season)))
            DateHelper.Season.FALL -> getBinding().categoryText.setText(getString(R.string.highlight_label, getString(R.string.fall_season)))
            DateHelper.Season.WINTER -> getBinding().categoryText.setText(getString(R.string.highlight_label, getString(R.string.winter_season)))
        }
    }

    /**
     * Shown after a yearly tile tap. Renew switches to lifetime and plan keeps yearly; both pass
     * showPopUp=true, so they open the plan pop-up rather than another dialog. The dialog is
     * dismissed before switching, so it never stays under the pop-up.
     */
    private fun showYearlyOfferDialog() {
        val activityRef = requireActivity() as UpgradeOverviewActivity
        val builder = AlertDialog.Builder(requireContext())

        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.yearly_offer, null)

        val renew = dialogView.findViewById(R.id.renewButton) as Button
        val plan = dialogView.findViewById(R.id.planButton) as Button
        val descriptionText = dialogView.findViewById(R.id.descriptionText) as TextView

        descriptionText.setText(getString(R.string.renew_title, activityRef.getYearlyFormattedBase()))

        builder.setView(dialogView)

        val alertToShow: AlertDialog = builder.create()

        renew.setOnClickListener {
            alertToShow.dismiss()
            showLifetimePlan(activityRef.getLifetimePrice(isDiscounted, promoApplied), true)
        }
        plan.setOnClickListener {
            alertToShow.dismiss()
            showYearlyPlan(activityRef.getYearlyBaseText(), true)
        }

        alertToShow.show()

    }

    /**
     * Shown after a monthly tile tap. Renew upgrades to yearly and plan keeps monthly; both pass
     * true, so this dialog is not shown again.
     */
    private fun showYearDiscountDialog() {
        val activityRef = requireActivity() as UpgradeOverviewActivity
        val builder = AlertDialog.Builder(requireContext())

        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.yearly_upgrade, null)

        val renew = dialogView.findViewById(R.id.renewButton) as Button
        val plan = dialogView.findViewById(R.id.planButton) as Button
        val descriptionText = dialogView.findViewById(R.id.descriptionText) as TextView

        descriptionText.setText(getString(R.string.special_offer, "65%"))

        builder.setView(dialogView)

        val alertToShow: AlertDialog = builder.create()

        renew.setOnClickListener {
            alertToShow.dismiss()
            showYearlyPlan(activityRef.getYearlyBaseText(), true)
        }
        plan.setOnClickListener {
            alertToShow.dismiss()
            showMonthlyPlan(activityRef.getMonthlyPrice(), true)
        }

        alertToShow.show()

    }

    /**
     * Shown after a quarterly tile tap. Renew upgrades to yearly and plan keeps quarterly, each
     * with showPopUp=true.
     */
    private fun showQuarterDiscountDialog() {
        val activityRef = requireActivity() as UpgradeOverviewActivity
        val builder = AlertDialog.Builder(requireContext())

        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.three_month_offer, null)

        val renew = dialogView.findViewById(R.id.renewButton) as Button
        val plan = dialogView.findViewById(R.id.planButton) as Button
        val descriptionText = dialogView.findViewById(R.id.descriptionText) as TextView

        descriptionText.setText(getString(R.string.special_offer, "50%"))

        builder.setView(dialogView)

        val alertToShow: AlertDialog = builder.create()

        renew.setOnClickListener {
            alertToShow.dismiss()
            showYearlyPlan(activityRef.getYearlyBaseText(), true)
        }
        plan.setOnClickListener {
            alertToShow.dismiss()
            showQuarterlyPlan(activityRef.getThreeMonthBasePrice(), true)
        }

        alertToShow.show()

    }

    /**
     * After this, any getBinding() call throws, for example from a listener on a dialog that is
     * still open.
     */
    override fun clearBindings() {
        binding = null
    }

}
