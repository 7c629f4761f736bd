// Stand-in for the AppsFlyer attribution SDK: the served library needs referrer services that are
// not here and does not start under Robolectric. Its start-up calls do nothing; no attribution
// event is sent anywhere.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {
    /**
     * The listener is never called; AppsFlyer sends it conversion data.
     */
    fun init(devKey: String, conversionListener: Any?, context: Context): AppsFlyerLib = this

    fun waitForCustomerUserId(wait: Boolean) = Unit

    fun start(context: Context) = Unit

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic fun getInstance(): AppsFlyerLib = instance
    }
}
