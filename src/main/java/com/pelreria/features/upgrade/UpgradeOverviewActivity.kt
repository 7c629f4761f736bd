package com.pelreria.features.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding.RootLinearBinding
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.util.AnalyticsLogger
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import logging.Logger

/**
 * The upgrade screen: the overview of what premium gives (UpgradeFragment) and the plans with their
 * prices (UpgradeOptionsFragment), shown one at a time in the same frame. Prices come from the
 * current RevenueCat offering; the picked plan is bought through RevenueCat.
 */
class UpgradeOverviewActivity : BaseActivity() {

    private lateinit var binding: RootLinearBinding
    private val overviewFragment = UpgradeFragment.create()
    private val paymentFragment = UpgradeOptionsFragment.newInstance()

    private var offering: Offering? = null
    private var selectedPackage: Package? = null

    override fun inflateBinding() {
        binding = RootLinearBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        Purchases.sharedInstance.getOfferingsWith({ error ->
            Logger.e("ERROR WITH FETCHING OFFERS $error")
        }, { offers ->
            offering = offers.current
        })
        supportFragmentManager.beginTransaction()
            .add(R.id.root_frame, overviewFragment)
            .add(R.id.root_frame, paymentFragment)
            .hide(paymentFragment)
            .commit()
        showOverviewFragment()
    }

    /** From the overview to the plans. */
    fun startPaymentFlow() {
        show(paymentFragment, overviewFragment)
    }

    /** From the plans back to the overview; from the overview the screen closes. */
    fun popBackStack() {
        if (paymentFragment.isVisible) {
            show(overviewFragment, paymentFragment)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        popBackStack()
    }

    private fun show(shown: Fragment, hidden: Fragment) {
        supportFragmentManager.beginTransaction().hide(hidden).show(shown).commit()
    }

    fun showOverviewFragment() {
        AnalyticsLogger.logViewPage("premium_overview")
    }

    fun showPaymentFragment() {
        AnalyticsLogger.logViewPage("premium_options")
    }

    /** Milliseconds left of the season's offer, whose end DateHelper stores as "time_offer". */
    fun getRemainingOfferTime(): Long {
        val offerEnd = PreferencesManager.getString("time_offer", "").toLongOrNull() ?: 0L
        return offerEnd - System.currentTimeMillis()
    }

    /*
     * Plans: the offering's packages. A price is "" while the offering has not answered or has no
     * such package.
     */
    private fun plan(id: String): Package? = offering?.getPackage(id)

    private fun priceOf(id: String): String = plan(id)?.product?.price?.formatted ?: ""

    private fun lifetimeId(isDiscounted: Boolean, promoApplied: Boolean) = when {
        promoApplied -> LIFETIME_PROMO
        isDiscounted -> LIFETIME_DISCOUNTED
        else -> LIFETIME
    }

    fun getMonthlyPrice() = priceOf(MONTHLY)
    fun getMonthlyAmount() = priceOf(MONTHLY)
    fun getThreeMonthBasePrice() = priceOf(THREE_MONTH)
    fun getThreeMonthPrice() = priceOf(THREE_MONTH)
    fun getThreeMonthAmount() = priceOf(THREE_MONTH)
    fun getYearlyBaseText() = priceOf(YEARLY)
    fun getYearlyFormattedBase() = priceOf(YEARLY)

    /** The reduced yearly price, "" when no promo is applied. */
    fun getYearlyPrice(promoApplied: Boolean) = if (promoApplied) priceOf(YEARLY_PROMO) else ""
    fun getYearlyAmount(promoApplied: Boolean) = priceOf(if (promoApplied) YEARLY_PROMO else YEARLY)

    /** The lifetime price the user pays now. */
    fun getLifetimePrice(isDiscounted: Boolean, promoApplied: Boolean) = priceOf(lifetimeId(isDiscounted, promoApplied))

    /** The regular lifetime price, shown struck through beside a reduced one. */
    fun getLifetimeAmount(isDiscounted: Boolean, promoApplied: Boolean) = priceOf(LIFETIME)

    fun selectMonthlyPlan() { selectedPackage = plan(MONTHLY) }
    fun selectQuarterlyPlan() { selectedPackage = plan(THREE_MONTH) }
    fun selectYearlyPlan() { selectedPackage = plan(YEARLY) }
    fun selectYearlyPromoPlan() { selectedPackage = plan(YEARLY_PROMO) }
    fun selectLifetimePlan() { selectedPackage = plan(LIFETIME) }
    fun selectLifetimePromoPlan() { selectedPackage = plan(LIFETIME_PROMO) }
    fun selectLifetimeDiscountedPlan() { selectedPackage = plan(LIFETIME_DISCOUNTED) }

    /**
     * Opens the store's purchase sheet for the selected plan. Premium is set only when the
     * "premium_korean" entitlement comes back active.
     */
    fun showPlanPopUp() {
        val pkg = selectedPackage
        if (pkg == null) {
            Toast.makeText(this, getString(R.string.upgrade_plan_unavailable), Toast.LENGTH_LONG).show()
            return
        }
        Purchases.sharedInstance.purchaseWith(PurchaseParams.Builder(this, pkg).build(), { error, userCancelled ->
            Logger.e("ERROR PURCHASE $error cancelled=$userCancelled")
        }, { _, customerInfo ->
            if (customerInfo.entitlements["premium_korean"]?.isActive == true) {
                UserManager.setPremium(true)
                finish()
            }
        })
    }

    companion object {
        private const val MONTHLY = "\$rc_monthly"
        private const val THREE_MONTH = "\$rc_three_month"
        private const val YEARLY = "\$rc_annual"
        private const val YEARLY_PROMO = "annual_promo"
        private const val LIFETIME = "\$rc_lifetime"
        private const val LIFETIME_PROMO = "lifetime_promo"
        private const val LIFETIME_DISCOUNTED = "lifetime_discounted"

        fun start(context: Context) {
            context.startActivity(Intent(context, UpgradeOverviewActivity::class.java))
        }
    }
}
