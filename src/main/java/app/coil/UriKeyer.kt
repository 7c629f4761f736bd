/*
 * Builds Coil cache keys for Uri data.
 */
package app.coil

import android.content.ContentResolver
import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import util.ConfigurationUtils

class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // Resource URIs may resolve to different drawables per night mode, so the mode from
        // ConfigurationUtils joins the key, while other URIs use their plain string.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${ConfigurationUtils.nightMode(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
