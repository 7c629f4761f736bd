package com.pelreria

import android.content.Context

import androidx.multidex.MultiDexApplication

import com.appsflyer.AppsFlyerLib
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.util.NotificationScheduler
import com.pelreria.util.RemoteConfigHelper
import com.facebook.FacebookSdk
import com.google.android.gms.ads.MobileAds
import com.google.firebase.appcheck.ktx.appCheck
import com.google.firebase.appcheck.safetynet.SafetyNetAppCheckProviderFactory
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import congrats.CongratsLifecycleCallbacks
import debuglog.SupportLogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import splash.SplashView
import support.SupportClient

/**
 * Application entry point; onCreate runs before any activity, so the database singletons below can
 * rely on appContext once it returns.
 */
class PelreriaApplication : MultiDexApplication() {
    companion object {
        // Static global reference to a shared application context.
        // This property is initially null and must be set before use.
        lateinit var appContext: Context

        // Callers across the app reach the application context by this name.
        fun initSlow(): Context = appContext
    }

    /**
     * Runs synchronously on the main thread from onCreate, after appContext is set.
     */
    private fun initSlow() {
        try {
            // A SecurityException here is logged and startup continues without the App Check
            // provider.
            Firebase.appCheck.installAppCheckProviderFactory(
                SafetyNetAppCheckProviderFactory.getInstance()
            )
        } catch (e: SecurityException) {
            Logger.writer.info("Security Exception during Firebase App Check initialization: " + e.message)
        }

        // initialize admob
        MobileAds.initialize(this@PelreriaApplication)

        // initialize facebook
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        FacebookSdk.setAutoLogAppEventsEnabled(true)

        // initialize appsFlyer
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this)
        // Attribution events are held back until a customer user id is supplied to AppsFlyer.
        AppsFlyerLib.getInstance().waitForCustomerUserId(true)
        AppsFlyerLib.getInstance().start(this)

        // notification scheduler
        NotificationScheduler.createDefaultChannel(this)

        // increment session counter
        Logger.writer.info("initSlow --- incrementing sessions")
        // Runs once per process start, so the counter counts launches rather than foreground
        // returns.
        PreferencesManager.incrementCounter("sessions")

        // update fcm token
        NotificationScheduler.fetchFcmToken()

        PreferencesManager.putBoolean("has_extended_meanings", true)

        // Set generic debug log level
        SupportClient.debug().logLevel = SupportLogLevel.VERBOSE
        // initialize support client
        SupportClient.initialize(
            this,
            "YOUR_SUPPORT_APP_ID",
        )

        // This scope is not tied to any lifecycle, so the request is neither cancelled nor
        // awaited.
        CoroutineScope(Dispatchers.Default).launch {
            // Request permission to send notifications. Must be launched in a coroutine scope.
            SupportClient.notifications().requestPermission(false)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Registered first so the callbacks see the very first activity created.
        registerActivityLifecycleCallbacks(CongratsLifecycleCallbacks(this))
        // Install SplashView
        SplashView.install(this);

        // Initialize Firebase Remote Config
        RemoteConfigHelper.initRemoteConfig()

        // Log level is set before configure so configuration output is logged too.
        Purchases.logLevel = LogLevel.VERBOSE
        Purchases.configure(
            PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY")
            .build()
        )

        // Must be assigned before initSlow and before any getDatabase call, since those read it
        // and an unset lateinit throws.
        appContext = applicationContext
        initSlow()
    }
}
