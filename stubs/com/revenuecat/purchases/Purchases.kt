// Stand-in for RevenueCat's Purchases SDK (not served here; no billing service). It keeps its
// configuration; nothing is ever bought through it.
package com.revenuecat.purchases

import android.content.Context

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    companion object {
        @JvmStatic var logLevel: LogLevel = LogLevel.INFO

        private var shared: Purchases? = null

        @JvmStatic val sharedInstance: Purchases
            get() = shared ?: throw IllegalStateException("Purchases is not configured")

        @JvmStatic fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { shared = it }
    }
}
