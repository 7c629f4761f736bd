/*
 * Sizes adaptive banners and fetches the advertising ID. getAdaptiveBannerSize turns a pixel
 * width, or the full screen width when it is 0, into dp for the ads SDK, and fetchAdvertisingId
 * looks the ID up on the IO dispatcher and answers on the main one.
 */
package com.pelreria.util

import android.content.Context
import android.util.DisplayMetrics

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdHelper {

    private fun resolveWidthPixels(width: Int, displayMetrics: DisplayMetrics): Float {
        val w = width.toFloat()
        if (w == 0f) {
            return displayMetrics.widthPixels.toFloat()
        }
        return w
    }

    private fun getDisplayMetrics(activity: FragmentActivity): DisplayMetrics {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics
    }

    fun getAdaptiveBannerSize(activity: FragmentActivity, width: Int): AdSize {
        val displayMetrics = getDisplayMetrics(activity)
        val adWidthPixels = resolveWidthPixels(width, displayMetrics)
        // Pixels are divided by density and truncated, e.g. width 0 on a 1080 px, density 2.75
        // screen gives 392 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (adWidthPixels / displayMetrics.density).toInt())
    }

    fun fetchAdvertisingId(context: Context, callback: (String?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
                val advertId = idInfo.id
                // A null ID becomes an empty string.
                withContext(Dispatchers.Main) { callback(advertId ?: "") }
            } catch (e: Exception) {
                // Any failure also answers with an empty string, so an empty result can mean
                // either case.
                withContext(Dispatchers.Main) {
                    e.printStackTrace()
                    callback("")
                }
            }
        }
    }
}
