package util

import android.content.res.Configuration

/** Configuration helper of the copied Coil keyer (Coil keeps its own internal). */
object ConfigurationUtils {
    /** The night-mode bits of the configuration's ui mode. */
    fun nightMode(configuration: Configuration): Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
