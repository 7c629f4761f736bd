// Stand-in for Firebase Dynamic Links (not served here, and the link service is gone): builds the
// long link from the parameters given; a short link is the long link itself; an opened link gives
// back the link it wraps.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink() = DynamicLink.Builder()

    /** The link an opened intent carries: the `link` parameter of a long link built here, or the intent's own link. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data ?: return Tasks.forResult(null)
        return Tasks.forResult(PendingDynamicLinkData(data.getQueryParameter("link")?.let(Uri::parse) ?: data))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic fun getInstance() = instance
    }
}

class PendingDynamicLinkData(val link: Uri?)

class DynamicLink internal constructor(val uri: Uri) {

    class Builder internal constructor() {
        internal var link: Uri? = null
        internal var domainUriPrefix: String? = null
        internal var longLink: Uri? = null
        private var android: AndroidParameters? = null
        private var ios: IosParameters? = null

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(prefix: String) = apply { domainUriPrefix = prefix }
        fun setAndroidParameters(parameters: AndroidParameters) = apply { android = parameters }
        fun setIosParameters(parameters: IosParameters) = apply { ios = parameters }
        // The callers' social and analytics parameters carry no values, so they add nothing to the link.
        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters) = this
        fun setGoogleAnalyticsParameters(parameters: GoogleAnalyticsParameters) = this
        fun setLongLink(longLink: Uri) = apply { this.longLink = longLink }

        /** <prefix>/?link=…&apn=…&afl=…&ibi=…&ifl=…, each parameter only when it was given. */
        fun buildDynamicLink(): DynamicLink {
            val builder = Uri.parse(requireNotNull(domainUriPrefix) { "no domain uri prefix" }).buildUpon().path("/")
            val parameters = linkedMapOf<String, Any?>("link" to requireNotNull(link) { "no link" })
            android?.let { parameters += listOf("apn" to it.packageName, "afl" to it.fallbackUrl) }
            ios?.let { parameters += listOf("ibi" to it.bundleId, "ifl" to it.fallbackUrl) }
            for ((key, value) in parameters) {
                if (value != null) builder.appendQueryParameter(key, value.toString())
            }
            return DynamicLink(builder.build())
        }

        /** There is no shortening service: the short link is the long link, given or built here. */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> =
            try {
                // Building fails only on a missing prefix or link, through requireNotNull; no
                // server checks the link.
                Tasks.forResult(ShortDynamicLink(longLink ?: buildDynamicLink().uri))
            } catch (e: IllegalArgumentException) {
                Tasks.forException(e)
            }
    }

    /** The app that opens the link on Android; without a package name the link names none. */
    class AndroidParameters internal constructor(val packageName: String?, val fallbackUrl: Uri?) {
        /**
         * A null default leaves apn out, where the library's no-argument Builder takes the calling
         * app's package name.
         */
        class Builder(private val packageName: String? = null) {
            internal var fallbackUrl: Uri? = null

            fun setFallbackUrl(url: Uri) = apply { fallbackUrl = url }
            fun build() = AndroidParameters(packageName, fallbackUrl)
        }
    }

    class IosParameters internal constructor(val bundleId: String, val fallbackUrl: Uri?) {
        class Builder(private val bundleId: String) {
            internal var fallbackUrl: Uri? = null

            fun setFallbackUrl(url: Uri) = apply { fallbackUrl = url }
            fun build() = IosParameters(bundleId, fallbackUrl)
        }
    }

    class SocialMetaTagParameters internal constructor() {
        class Builder {
            fun build() = SocialMetaTagParameters()
        }
    }

    class GoogleAnalyticsParameters internal constructor() {
        class Builder {
            fun build() = GoogleAnalyticsParameters()
        }
    }
}

/**
 * Only shortLink is kept here, while the library's ShortDynamicLink also gives a preview link and
 * warnings.
 */
class ShortDynamicLink internal constructor(val shortLink: Uri?)
