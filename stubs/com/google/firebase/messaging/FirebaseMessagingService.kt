// Stand-in for Firebase Cloud Messaging's service (not served here; no push service): a
// MESSAGING_EVENT intent started at the service is handed to onMessageReceived as a RemoteMessage.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) = Unit

    open fun onNewToken(token: String) = Unit

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start reaches onMessageReceived, whatever its action and even with no intent,
        // while the library dispatches by action.
        onMessageReceived(RemoteMessage(intent?.extras ?: Bundle()))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
