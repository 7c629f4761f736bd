// Stand-in for Firebase Cloud Messaging's message (not served here): the sender under "from", the
// other string extras as the data payload; no notification payload is ever delivered here.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {
    val from: String? = bundle.getString("from")
    /**
     * Only "from" is left out of data, and non-string extras are dropped, while the library also
     * leaves out its reserved google. and gcm. keys.
     */
    val data: Map<String, String> =
        bundle.keySet().filter { it != "from" }.mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
    val notification: Notification? = null

    class Notification(val body: String?)
}
