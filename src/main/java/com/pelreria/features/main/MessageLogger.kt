/*
 * Writes one log line for each OneSignal in-app message lifecycle event, tagged with the callback
 * name and the message id. This lets the order of will-display, did-display, will-dismiss and
 * did-dismiss for each message be read from the log.
 */
package com.pelreria.features.main

import com.onesignal.inAppMessages.IInAppMessageDidDismissEvent
import com.onesignal.inAppMessages.IInAppMessageDidDisplayEvent
import com.onesignal.inAppMessages.IInAppMessageLifecycleListener
import com.onesignal.inAppMessages.IInAppMessageWillDismissEvent
import com.onesignal.inAppMessages.IInAppMessageWillDisplayEvent
import logging.Logger

/**
 * Holds no state; each callback only reads the event's message id and returns, leaving display and
 * dismissal to OneSignal.
 */
class MessageLogger : IInAppMessageLifecycleListener {
    override fun onDidDismiss(event: IInAppMessageDidDismissEvent) {
        Logger.writer.log("onDidDismiss " + event.message.messageId)
    }

    override fun onDidDisplay(event: IInAppMessageDidDisplayEvent) {
        Logger.writer.log("onDidDisplay " + event.message.messageId)
    }

    override fun onWillDismiss(event: IInAppMessageWillDismissEvent) {
        Logger.writer.log("onWillDismiss " + event.message.messageId)
    }

    override fun onWillDisplay(event: IInAppMessageWillDisplayEvent) {
        Logger.writer.log("onWillDisplay " + event.message.messageId)
    }
}
