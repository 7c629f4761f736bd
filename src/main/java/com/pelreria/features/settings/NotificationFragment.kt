/*
 * Keeps the device's Firebase Cloud Messaging subscription to the reminder topic in line with the
 * reminder setting, and shows the notification settings. Clicking either the notifications
 * preference or the reminder preference runs the same update. That update subscribes when
 * reminders are enabled and unsubscribes otherwise. The asynchronous result is only logged,
 * through the two completion callbacks. When subscribing while the system has the app's
 * notifications turned off, it first sends the user to the system notification settings.
 */
package com.pelreria.features.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.pelreria.R
import com.pelreria.util.NotificationScheduler
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger

class NotificationFragment : PreferenceFragmentCompat() {

    private fun onReminderClick(preference: Preference): Boolean {
        updateReminderSubscription()
        return true
    }


    /**
     * Reads the reminder state from NotificationScheduler at click time, so it acts on whatever
     * that reports at that moment rather than on a value held here.
     */
    private fun updateReminderSubscription() {
        if (NotificationScheduler.isReminderEnabled()) {
            val notificationsEnabled =
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

            // The subscription below still runs whether or not the user turns notifications on in
            // system settings.
            if (!notificationsEnabled) {
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                requireContext().startActivity(intent)
            }
            FirebaseMessaging.getInstance().subscribeToTopic("reminder")
                .addOnCompleteListener(this::onSubscribeComplete)
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("reminder")
                .addOnCompleteListener(this::onUnsubscribeComplete)
        }
    }

    /**
     * A failure is logged with the task's exception, which may be null, and nothing is retried.
     */
    private fun onSubscribeComplete(subTask: Task<Void?>) {
        if (subTask.isSuccessful) {
            Logger.instance.logInfo("Subscribed successfully")
        } else {
            Logger.instance.logError("Subscribed failure  ${subTask.exception}")
        }
    }

    private fun onUnsubscribeComplete(subTask: Task<Void?>) {
        if (subTask.isSuccessful) {
            Logger.instance.logInfo("Unsubscribed successfully")
        } else {
            Logger.instance.logError("Unsubscribed failure ${subTask.exception}")
        }
    }

    private fun onNotificationsClick(preference: Preference): Boolean {
        updateReminderSubscription()
        return true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.notification_preferences, rootKey)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.notifications_title)

        val notificationsPreference: Preference? =
            findPreference<Preference>("notifications")
        // Either preference may be missing from the XML; the safe calls then leave it without a
        // click listener.
        notificationsPreference?.setOnPreferenceClickListener(this::onNotificationsClick)

        val notificationsReminderPreference: Preference? =
            findPreference<Preference>("notifications_reminder")
        notificationsReminderPreference?.setOnPreferenceClickListener(this::onReminderClick)

    }

    companion object {

        fun newInstance(): NotificationFragment = NotificationFragment()
    }
}
