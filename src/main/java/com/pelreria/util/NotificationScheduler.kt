/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions in line with the user's
 * notification preferences and premium state, and posts local notifications for level-ups and for
 * words to study. fetchFcmToken starts the refresh: once the token task succeeds,
 * onFcmTokenReceived stores the token and then re-evaluates each topic group in turn (non-premium,
 * reminder, new songs, marketing, hourly bucket, language). Every subscribe or unsubscribe call is
 * asynchronous, and its listener only logs the outcome. A word notification runs from a coroutine
 * that loads users and picks a word id to an Rx lookup held in the shared disposables, then to the
 * notification builder. Both kinds of local notification post on the channel whose id
 * createNotificationChannel builds, and they share notification id 1001.
 */
package com.pelreria.util

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.decks.AdvancedDeckSet
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.intro.SplashActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import net.crizin.KoreanRomanizer
import schedulers.SchedulerProvider
import java.util.TimeZone

object NotificationScheduler {
    /**
     * Collects the subscription of each word lookup started by sendNotificationForWord.
     */
    private val disposables = CompositeDisposable()

    /**
     * Master switch, which reads as true while the "notifications" key has never been written. The
     * other three checks AND it with their own key, so turning it off turns them all off.
     */
    private fun isNotificationsEnabled(): Boolean = PreferencesManager.getBoolean("notifications", true)

    fun isReminderEnabled(): Boolean = isNotificationsEnabled() && PreferencesManager.getBoolean("notifications_reminder", true)

    private fun isKpopNotificationEnabled(): Boolean = isNotificationsEnabled() && PreferencesManager.getBoolean("notification_kpop", true)

    private fun isLevelNotificationEnabled(): Boolean = isNotificationsEnabled() && PreferencesManager.getBoolean("notification_level", true)

    /**
     * Topic is "chal_" plus the argument, e.g. "spring" gives "chal_spring". Calling this again
     * after the master switch changes moves the device onto or off that topic.
     */
    fun subscribeChallenge(challenge: String) {
        val localeTopic = "chal_$challenge"
        if (isNotificationsEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic(localeTopic).addOnCompleteListener { task -> logChallengeSubscription(localeTopic, task) }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(localeTopic).addOnCompleteListener { task -> logUnsubscription(task) }
        }
    }

    /**
     * Like every log helper here, success goes to info and failure goes to warn along with the
     * task's exception.
     */
    private fun logChallengeSubscription(chalName: String, subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Subscribed successfully to $chalName")
        } else {
            Logger.instance.warn("Subscribed failure  ${subTask.exception}")
        }
    }

    private fun logUnsubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    /**
     * Premium users are skipped, not unsubscribed. Removal goes through unsubscribeClickPayment or
     * the premium branch of updateNonPremiumSubscriptions.
     */
    fun subscribeClickPaymentIfFree() {
        if (!UserManager.isPremium()) {
            FirebaseMessaging.getInstance().subscribeToTopic("click_payment").addOnCompleteListener { task -> logClickPaymentSubscription(task) }
        }
    }

    fun unsubscribeClickPayment() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("click_payment").addOnCompleteListener { task -> logClickPaymentUnsubscribeResult(task) }
    }

    private fun logClickPaymentSubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Subscribed successfully to click_payment")
        } else {
            Logger.instance.warn("Subscribed failure  ${subTask.exception}")
        }
    }

    fun unsubscribeNonPremium() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("non_premium").addOnCompleteListener { task -> logNonPremiumUnsubscribeResult(task) }
    }

    /**
     * The token arrives asynchronously, and all subscription updates happen in onFcmTokenReceived
     * once the task completes.
     */
    fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onFcmTokenReceived(task) }
    }

    private fun logClickPaymentUnsubscribeResult(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    private fun logNonPremiumUnsubscribeResult(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    /**
     * A failed token task returns before anything is stored or any topic is touched. The token is
     * saved first; each update after it reads only preferences and premium state, not the token.
     */
    private fun onFcmTokenReceived(task: Task<String>) {
        if (!task.isSuccessful) {
            return
        }
        // Get new FCM registration token
        val token = task.result
        UserManager.setTokenFCM(token)
        updateNonPremiumSubscriptions()
        updateReminderSubscription()
        updateNewSongsSubscription()
        updateMarketingSubscription()
        subscribeHourlyTopic()
        subscribeLanguageTopic()
    }

    /**
     * Premium users are removed from both non_premium and click_payment. Free users are only added
     * to non_premium, because click_payment is joined separately through
     * subscribeClickPaymentIfFree.
     */
    private fun updateNonPremiumSubscriptions() {
        if (!UserManager.isPremium()) {
            FirebaseMessaging.getInstance().subscribeToTopic("non_premium").addOnCompleteListener { task -> logNonPremiumSubscription(task) }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("non_premium").addOnCompleteListener { task -> logNonPremiumUnsubscription(task) }
            FirebaseMessaging.getInstance().unsubscribeFromTopic("click_payment").addOnCompleteListener { task -> logClickPaymentUnsubscription(task) }
        }
    }

    private fun logNonPremiumSubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Subscribed successfully to non_premium")
        } else {
            Logger.instance.warn("Subscribed failure  ${subTask.exception}")
        }
    }

    private fun logClickPaymentUnsubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    private fun logNonPremiumUnsubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    /**
     * Follows isReminderEnabled, so the device leaves "reminder" when either the master switch or
     * the reminder key is false.
     */
    private fun updateReminderSubscription() {
        if (isReminderEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("reminder").addOnCompleteListener { task -> logReminderSubscription(task) }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("reminder").addOnCompleteListener { task -> logReminderUnsubscription(task) }
        }
    }

    private fun logReminderSubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Subscribed successfully to reminder")
        } else {
            Logger.instance.warn("Subscribed failure  ${subTask.exception}")
        }
    }

    private fun logReminderUnsubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    private fun updateNewSongsSubscription() {
        if (isKpopNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("new_songs_v2").addOnCompleteListener { task -> logNewSongsSubscription(task) }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("new_songs_v2").addOnCompleteListener { task -> logNewSongsUnsubscription(task) }
        }
    }

    private fun logNewSongsSubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Subscribed successfully to new_songs_v2")
        } else {
            Logger.instance.warn("Subscribed failure  ${subTask.exception}")
        }
    }

    private fun logNewSongsUnsubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    /**
     * Unlike the other topic groups, marketing depends on the master switch alone.
     */
    private fun updateMarketingSubscription() {
        if (isNotificationsEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("marketing_v2").addOnCompleteListener { task -> logMarketingSubscription(task) }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("marketing_v2").addOnCompleteListener { task -> logMarketingUnsubscription(task) }
        }
    }

    private fun logMarketingSubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Subscribed successfully to marketing_v2")
        } else {
            Logger.instance.warn("Subscribed failure  ${subTask.exception}")
        }
    }

    private fun logMarketingUnsubscription(subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    private fun subscribeHourlyTopic() {
        // Offset at the current instant, so it includes daylight saving time when that is in
        // effect.
        val offsetMillis: Int = TimeZone.getDefault().getOffset(System.currentTimeMillis())
        // Milliseconds become whole hours, truncated toward zero. +5:30 gives 5 and -3:30 gives
        // -3, and % 24 keeps the value within -23..23.
        val offsetHours = offsetMillis / (60000 * 60) % 24
        // When both reminders and new-song notifications are off, nothing runs, and any hourly
        // bucket joined earlier stays subscribed.
        if (isReminderEnabled() || isKpopNotificationEnabled()) {
            // Hourly topic bucket chosen from the device's UTC offset
            val hour = (21 - offsetHours) % 24
            val localeTopic = "hours-$hour"
            FirebaseMessaging.getInstance().subscribeToTopic(localeTopic).addOnCompleteListener { task -> logHourlySubscription(localeTopic, task) }
            // Drops the other 23 buckets, so after a time zone change only the new bucket remains.
            // The chosen hour is passed in so that it is not unsubscribed again.
            unsubscribeHourlyTopics(hour)
        }
    }

    private fun logHourlySubscription(hour: String, subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.warn("Subscribed successfully to $hour")
        } else {
            Logger.instance.warn("Subscribed failure  ${subTask.exception}")
        }
    }

    private fun subscribeLanguageTopic() {
        // The unsubscribe requests for the fixed language list are issued before the subscribe. A
        // language missing from that list is not removed by later calls after its topic has been
        // joined.
        unsubscribeLocaleTopics()
        val localeTopic = "lang_" + LanguageUtils.currentLanguage()
        FirebaseMessaging.getInstance().subscribeToTopic(localeTopic).addOnCompleteListener { task -> logLanguageSubscription(localeTopic, task) }
    }

    private fun logLanguageSubscription(localeTopic: String, subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Subscribed successfully to $localeTopic")
        } else {
            Logger.instance.warn("Subscribed failure  ${subTask.exception}")
        }
    }

    /**
     * Returns without posting when level notifications are off or POST_NOTIFICATIONS is not
     * granted. The builder is filled before the permission check.
     */
    fun showMotivationNotification(context: Context, level: Int) {
        if (!isLevelNotificationEnabled()) return
        val motivations = context.resources.getStringArray(R.array.level_motivations)
        // Must match the channel id format in createNotificationChannel, package name + "-" +
        // name, or the notification targets a channel that does not exist.
        val appName = context.packageName + "-" + context.getString(R.string.reminder_notification_channel_id)
        // Array.random() throws NoSuchElementException if level_motivations is empty.
        val randomMotivation = motivations.random()
        val builder = NotificationCompat.Builder(context, appName)
        builder.setSmallIcon(R.mipmap.ic_launcher_round)
        builder.setContentTitle(context.getString(R.string.notification_level_up, level))
        builder.setContentText(randomMotivation)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(randomMotivation))
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setAutoCancel(true)
        val intent = Intent(PelreriaApplication.appContext, SplashActivity::class.java)
        intent.putExtra("screen", 0)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 and the same target activity are shared with word notifications. Extras
        // do not count toward PendingIntent matching, so with FLAG_UPDATE_CURRENT the newest
        // extras replace those of the earlier PendingIntent.
        builder.setContentIntent(
            PendingIntent.getActivity(
                PelreriaApplication.appContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Id 1001 is also used by sendWordNotification, so a level-up and a word notification
        // replace each other.
        notificationManager.notify(1001, builder.build())
    }

    private fun unsubscribeLocaleTopics() {
        Logger.instance.warn("unsubscribeFromAllLocales")
        // The fixed set of 11 language topics that subscribeLanguageTopic clears before it joins
        // the current one.
        val locales = arrayOf("lang_en", "lang_ja", "lang_fr", "lang_es", "lang_ar", "lang_vi", "lang_th", "lang_in", "lang_id", "lang_ru", "lang_ko")
        for (locale in locales) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(locale).addOnCompleteListener { task -> logLocaleUnsubscription(locale, task) }
        }
    }

    private fun logLocaleUnsubscription(locale: String, subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully from $locale")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    /**
     * Always goes through handleNoUser, which returns at once. The notification is posted later
     * from a background coroutine and an Rx callback.
     */
    fun sendNextWordNotification(context: Context) {
        Logger.instance.warn("sendNotificationNextWord")
        handleNoUser(context)
    }

    /**
     * Loops over all 24 hours and skips only avoid, so it sends 23 unsubscribe requests.
     */
    private fun unsubscribeHourlyTopics(avoid: Int) {
        Logger.instance.info("unsubscribeFromAllBucket")
        for (hour in 0..23) {
            if (hour != avoid) {
                val topic = "hours-$hour"
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener { task -> logHourlyUnsubscription(topic, task) }
            }
        }
    }

    private fun logHourlyUnsubscription(topic: String, subTask: Task<*>) {
        if (subTask.isSuccessful) {
            Logger.instance.info("Unsubscribed successfully from $topic")
        } else {
            Logger.instance.warn("Unsubscribed failure ${subTask.exception}")
        }
    }

    /**
     * The coroutine runs in GlobalScope, so it is not cancelled with any screen and keeps the
     * passed context until the lookup finishes.
     */
    private fun handleNoUser(context: Context) {
        Logger.instance.warn("---User is empty")
        GlobalScope.launch(Dispatchers.Default) {
            // Fetch users in background.
            val users = withContext(Dispatchers.IO) {
                UserDatabase.getDatabase().userDao().getAll()
            }
            if (users.isNotEmpty()) {
                // Each user with a non-empty id is set as global user in turn, so the last such
                // user in the list is the one that stays set.
                for (user in users) {
                    if (user.id.isNotEmpty()) {
                        UserManager.setGlobalUser(user)
                    }
                }
                val nextToReview = UserManager.getNextWordToReview()
                Logger.instance.warn("id $nextToReview")
                // An empty id means there is nothing to review, so a random AdvancedDeckSet id is
                // sent as an unseen word. The same happens when there are no stored users.
                if (nextToReview.isNotEmpty()) {
                    sendNotificationForWord(context, nextToReview)
                } else {
                    // random() throws NoSuchElementException if AdvancedDeckSet.ids is empty, and
                    // that exception surfaces inside the coroutine.
                    val randomId = AdvancedDeckSet.ids.random()
                    sendNotificationForWord(context, randomId, true)
                }
            } else {
                val randomId = AdvancedDeckSet.ids.random()
                sendNotificationForWord(context, randomId, true)
            }
        }
    }

    /**
     * sendUnseen defaults to false, which means the id is a word due for review. Only the fallback
     * paths in handleNoUser pass true.
     */
    private fun sendNotificationForWord(context: Context, wordId: String, sendUnseen: Boolean = false) {
        Logger.instance.info("sendNotificationWord $wordId")
        val disposable = WordDatabase.getDatabase()
            .wordDao()
            .findWordById(wordId)
            .compose(SchedulerProvider.singleTransformer())
            .subscribe({ word -> onWordLoaded(context, sendUnseen, word) }, { e -> logError(e) })
        // The subscription is kept in the object-wide disposables.
        disposable.addTo(disposables)
    }

    private fun logError(e: Throwable) {
        Logger.instance.error(e)
    }

    private fun onWordLoaded(context: Context, sendUnseen: Boolean, word: WordEntity) {
        sendWordNotification(context, word, sendUnseen)
    }

    /**
     * The reminder preference is checked here, after the lookup, so a change made while the query
     * runs still takes effect. The text cases are: unseen with romanization shows the romanized
     * form and a big text; unseen without it shows plain content and a big text; seen shows only
     * the word.
     */
    private fun sendWordNotification(context: Context, word: WordEntity, sendUnseen: Boolean) {
        Logger.instance.warn("sendNotificationWord ${word.word}")
        if (!isReminderEnabled()) {
            Logger.instance.warn("sendNotificati")
            return
        }
        // Null examples become empty strings, so the format arguments never print "null".
        val example = if (word.example0 != null) word.example0 else ""
        val example2 = if (word.exampleTranslated0 != null) word.exampleTranslated0 else ""
        val appName = context.packageName + "-" + context.getString(R.string.reminder_notification_channel_id)
        val builder = NotificationCompat.Builder(context, appName)
        builder.setSmallIcon(R.mipmap.ic_launcher_round)
        if (sendUnseen) {
            builder.setContentTitle(context.getString(R.string.notification_unseen_word_title))
        } else {
            builder.setContentTitle(context.getString(R.string.notification_daily_advanced_title))
        }
        // display_roman defaults to true and applies only to unseen words. Seen words always get
        // the single-line text without a BigTextStyle.
        if (PreferencesManager.getBoolean("display_roman", true) && sendUnseen) {
            builder.setContentText(context.getString(R.string.notification_seen_word_ko_roman_content, word.word, KoreanRomanizer.romanize(word.word), word.wordTranslated))
            val bigText = context.getString(R.string.notification_seen_word_ko_roman_content_big, word.word, KoreanRomanizer.romanize(word.word), word.wordTranslated, word.definitionTranslated, example, example2)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
        } else {
            if (sendUnseen) {
                builder.setContentText(context.getString(R.string.notification_unseen_word_content, word.word, word.wordTranslated))
                val bigText = context.getString(R.string.notification_unseen_word_content_big, word.word, word.wordTranslated, word.definitionTranslated, example, example2)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            } else {
                builder.setContentText(context.getString(R.string.notification_seen_word_content, word.word))
            }
        }
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setAutoCancel(true)
        val intent = Intent(PelreriaApplication.appContext, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // "card" carries the word id into the activity opened from the notification. PendingIntent
        // matching ignores extras, so FLAG_UPDATE_CURRENT replaces the id held by an earlier
        // pending notification.
        intent.putExtra("card", word.id)
        builder.setContentIntent(
            PendingIntent.getActivity(
                PelreriaApplication.appContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // Logs and returns before notify when POST_NOTIFICATIONS is not granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            Logger.instance.warn("PERMISSION NOT GRANTED?")
            return
        }
        notificationManager.notify(1001, builder.build())
    }

    /**
     * Has to run before either notifier posts. The channel name is the
     * reminder_notification_channel_id string, and the builders add the package-name prefix
     * themselves.
     */
    fun createDefaultChannel(context: Context) {
        val name = context.getString(R.string.reminder_notification_channel_id)
        createNotificationChannel(context, NotificationManager.IMPORTANCE_DEFAULT, name, "App notification channel.")
    }

    private fun createNotificationChannel(context: Context, importance: Int, name: String, description: String) {
        // Prefixing the package name gives the channel id that both notification builders pass to
        // NotificationCompat.Builder.
        val channelId = context.packageName + "-" + name
        Logger.instance.warn("createNotificationChannelHelper $channelId")
        val channel = NotificationChannel(channelId, name, importance)
        channel.description = description
        channel.setShowBadge(true)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // The ?. operator skips channel creation when getSystemService returns null.
        notificationManager?.createNotificationChannel(channel)
    }
}
