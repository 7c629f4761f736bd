/*
 * Handles incoming Firebase Cloud Messaging messages by reading the "type" entry of the data
 * payload and routing to one of three private handlers. Only the fallback path does more than log:
 * it asks NotificationScheduler to send the next word notification, with this service as the
 * context. A notification payload, if present, is only logged after routing.
 */
package com.pelreria.util

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger

class AvoFCMService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.writer.debug("Received message FCMSERVICE From: " + remoteMessage.from)

        val data = remoteMessage.data
        // result not used
        data.isEmpty()
        Logger.writer.debug("Message data payload: %s", remoteMessage.data)
        // A missing "type" key gives null, which matches neither branch, so messages without a
        // type go to handleReminder.
        val type = remoteMessage.data["type"]

        Logger.writer.info("TYPE " + type)

        if (type == "kpop") {
            handleKpop(remoteMessage.data)
        } else if (type == "marketing") {
            handleMarketing(remoteMessage.data)
        } else {
            handleReminder()
        }

        // Check if message contains a notification payload.
        val notification = remoteMessage.notification
        if (notification != null) {
            Logger.writer.debug("Message Notification Body: " + notification.body)
        }
    }

    override fun onNewToken(token: String) {
        // token not used
    }

    private fun handleReminder() {
        val writer = Logger.writer
        writer.info("handleNowReminder")
        NotificationScheduler.sendNextWordNotification(this)
    }

    private fun handleMarketing(remoteMessage: Map<String, String>) {
        val writer = Logger.writer
        writer.info("handleNowMarketing we ll do notthing notification was handled already")
        //do nothing notification was handled already
    }

    private fun handleKpop(remoteMessage: Map<String, String>) {
        val writer = Logger.writer
        writer.info("handleNowKpop")
    }
}
