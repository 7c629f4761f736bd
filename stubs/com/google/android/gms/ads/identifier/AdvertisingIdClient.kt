// Stand-in for play-services-ads-identifier's AdvertisingIdClient: there is no Google Play services
// here to hand out an advertising id, so the lookup fails as it does on such a device.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.io.IOException

/**
 * getAdvertisingIdInfo always throws IOException; the library returns an Info wherever Play
 * services is present.
 */
object AdvertisingIdClient {
    class Info(val id: String?)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info =
        throw IOException("Google Play services is not available on this device")
}
