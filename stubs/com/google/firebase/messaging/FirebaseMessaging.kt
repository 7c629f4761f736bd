// Stand-in for Firebase Cloud Messaging (not served here; no push service): topic changes succeed
// and the registration token is one made on this device.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    /**
     * The token is random per process, where the library keeps one token across launches.
     */
    val token: Task<String> = Tasks.forResult(UUID.randomUUID().toString())

    fun subscribeToTopic(topic: String): Task<Void?> = Tasks.forResult(null)

    fun unsubscribeFromTopic(topic: String): Task<Void?> = Tasks.forResult(null)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic fun getInstance(): FirebaseMessaging = instance
    }
}
