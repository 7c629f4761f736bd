// Stand-in for the AppsFlyer attribution SDK: the served library needs referrer services that are
// not here and does not start under Robolectric. It keeps its key and whether it waits for a
// customer user id; no attribution event is sent anywhere.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var waitsForCustomerUserId = false
        private set
    var isStarted = false
        private set

    fun init(devKey: String, conversionListener: Any?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        return this
    }

    fun waitForCustomerUserId(wait: Boolean) {
        waitsForCustomerUserId = wait
    }

    fun start(context: Context) {
        isStarted = true
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic fun getInstance(): AppsFlyerLib = instance
    }
}
