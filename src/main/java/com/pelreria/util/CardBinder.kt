/*
 * Fills the views of a result card holder from a WordEntity, with one bind method per feature, and
 * each method reads its own display switch from PreferencesManager to decide what is shown or
 * hidden. bindLabels runs the category, TOPIK and difficulty binders in a fixed order and passes
 * each one whether an earlier label was already highlighted. bindImage picks an image source and
 * returns whether one will show. updateFrame then measures the laid-out views and decides which of
 * image, definitions and action button stay visible. The card menu and its report and edit dialogs
 * save edited example translations to the database, and bindShareClick turns a word deep link into
 * a short dynamic link to share.
 */
package com.pelreria.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import congrats.CardListFragment
import app.congrats.ResultItemHolder
import app.study.WordViewHolder
import com.pelreria.R
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.data.manager.UserManager
import com.bumptech.glide.Glide
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import net.crizin.KoreanRomanizer
import net.crizin.KoreanCharacter
import java.util.regex.Pattern

/**
 * Has no fields, so every method works only on its arguments and on global managers. Preferences
 * and remote config are read again on each call, so a changed switch takes effect on the next
 * bind.
 */
object CardBinder {

    /**
     * Returns true only when an image source was chosen. That is a remote icon for frequency 3 or
     * 5, or a bundled icon whose resource id is above zero for any other frequency. The image is
     * cleared and both views hidden first, so a holder bound again never keeps the previous word's
     * picture.
     */
    fun bindImage(
        holder: ResultItemHolder,
        word: WordEntity,
        context: Context,
        isChinese: Boolean = false,
        isIdiom: Boolean = false
    ): Boolean {
        val imagesEnabled = RemoteConfigHelper.isImagesEnabled()
        val displayImage = PreferencesManager.getBoolean("display_image", true)
        var shouldDisplayImage = false
        holder.thumbImage.setImageResource(0)
        holder.thumbImage.visibility = GONE
        holder.actionButton.visibility = GONE

        // Images are off when remote config disables them, when the user turned off display_image,
        // or for idioms; the result then stays false and both views stay hidden.
        if (!imagesEnabled || !displayImage || isIdiom) {
            Logger.log("HERE GONE")
            holder.thumbImage.visibility = GONE
            holder.actionButton.visibility = GONE
        } else {
            Logger.log("HERE displayImage")

            holder.thumbImage.visibility = VISIBLE
            holder.actionButton.visibility = VISIBLE
            // The action button opens a dialog with the word as title and the definition and
            // translated definition as message. The OK handler is empty because AlertDialog closes
            // itself when one of its buttons is clicked.
            holder.actionButton.setOnClickListener {
                var context1 = androidx.appcompat.view.ContextThemeWrapper(context, R.style.MyAlertDialogThemeDanger);
                val dialogBuilder = AlertDialog.Builder(context1)
                dialogBuilder.setTitle(word.word)

                dialogBuilder.setMessage("${word.definition}" + "\n\n" + "${word.definitionTranslated}")
                // Positive button
                dialogBuilder.setPositiveButton(context.getString(R.string.ok)) { dialog, id ->
                }
                val alert = dialogBuilder.create()
                alert.show()
            }

            // For frequencies 3 and 5 the URL is the CDN base from RemoteConfigHelper plus a path
            // built from the id, so id 42 gives /wordcards/icons/icon_42.png. The flag is set
            // before Glide loads, so it is true even if the download later fails.
            when (word.frequency) {
                3, 5 -> {
                    Logger.log("HERE GLIDE")
                    val path = "/wordcards/icons/icon_${word.id}.png"
                    shouldDisplayImage = true
                    val imageUrl = "${RemoteConfigHelper.cdnUrl}$path"

                    Glide.with(context)
                        .load(imageUrl)
                        .into(holder.thumbImage)
                }
                else -> {
                    // Clearing any Glide request on this view first stops an earlier remote load
                    // from finishing later and replacing the bundled icon.
                    Glide.with(context).clear(holder.thumbImage)
                    val imageRes = ThemeUtils.iconResource(context, word.id, isChinese)
                    // A resource id of 0 or less means there is no bundled icon for this word, so
                    // the image and the action button are hidden again and false is returned.
                    if (imageRes > 0) {
                        Logger.log("HERE IMAGE $imageRes")
                        shouldDisplayImage = true
                        holder.thumbImage.setImageResource(imageRes)
                    } else {
                        Logger.log("HERE FALSE")
                        holder.thumbImage.visibility = GONE
                        holder.actionButton.visibility = GONE
                    }
                }
            }
        }
        return shouldDisplayImage
    }

    /**
     * levelIndexOf is shifted by one, so index 0 maps to mastered, 1 to familiar, 2 to uncertain
     * and 3 to unknown. Any other index falls to the all-cards label; for example -1 becomes 0 and
     * reaches the else branch.
     */
    fun bindLevelLabel(holder: ResultItemHolder, word: WordEntity, context: Context) {
        when (ReviewWords.levelIndexOf(word.id) + 1) {
            1 -> {
                holder.subtitleText.text = context.getString(R.string.level_mastered)
                holder.iconImage.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.imageReviewed))
            }
            2 -> {
                holder.subtitleText.text = context.getString(R.string.level_familiar)
                holder.iconImage.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.imageRemembered))
            }
            3 -> {
                holder.subtitleText.text = context.getString(R.string.level_uncertain)
                holder.iconImage.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.imageForgotten))
            }
            4 -> {
                holder.subtitleText.text = context.getString(R.string.level_unknown)
                holder.iconImage.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.imageWishlist))
            }
            else -> {
                holder.subtitleText.text = context.getString(R.string.level_all)
                holder.iconImage.setImageResource(ThemeUtils.resolveDrawableRes(context, R.attr.imageAllCards))
            }
        }
    }

    /**
     * With display_sound off, both sound views are hidden and the method returns before any
     * listener is set, so listeners from an earlier bind of the same holder are left in place.
     */
    fun bindSoundButtons(holder: ResultItemHolder, word: WordEntity, isChinese: Boolean = false) {
        val displaySound = PreferencesManager.getBoolean("display_sound", true)
        if (!displaySound) {
            holder.starAnimation.visibility = GONE
            holder.confettiAnimation.visibility = GONE
            return
        }
        holder.starAnimation.visibility = VISIBLE
        if (!isChinese) {
            holder.confettiAnimation.visibility = GONE
        } else {
            holder.confettiAnimation.visibility = GONE
        }

        // Each sound view passes itself to SpeechManager.speakWord as the view argument, and the
        // side areas reuse those views.
        holder.starAnimation.setOnClickListener {
            SpeechManager.speakWord(word, holder.starAnimation)
        }
        holder.confettiAnimation.setOnClickListener {
            SpeechManager.speakWord(word, holder.confettiAnimation)
        }
        // The left area speaks only for words that LanguageUtils does not class as a verb or
        // adjective.
        holder.leftLayout.setOnClickListener {
            if (LanguageUtils.isVerbOrAdjective(word)) {
                Logger.log("Hello1")
            } else {
                SpeechManager.speakWord(word, holder.starAnimation)
            }
        }
        holder.rightLayout.setOnClickListener {
            SpeechManager.speakWord(word, holder.confettiAnimation)
        }
    }

    /**
     * Uses the same display_sound switch as bindSoundButtons but sets no left-area listener. Only
     * the star view is made visible, and the right area speaks through the confetti view.
     */
    fun bindSimpleSoundButtons(holder: ResultItemHolder, word: WordEntity) {
        val displaySound = PreferencesManager.getBoolean("display_sound", true)
        if (!displaySound) {
            holder.starAnimation.visibility = GONE
            holder.confettiAnimation.visibility = GONE
            return
        }
        holder.starAnimation.visibility = VISIBLE
        holder.confettiAnimation.visibility = GONE
        holder.starAnimation.setOnClickListener {
            SpeechManager.speakWord(word, holder.starAnimation)
        }
        holder.confettiAnimation.setOnClickListener {
            SpeechManager.speakWord(word, holder.confettiAnimation)
        }
        holder.rightLayout.setOnClickListener {
            SpeechManager.speakWord(word, holder.confettiAnimation)
        }
    }

    fun bindLabels(holder: ResultItemHolder, word: WordEntity, currentCategory: String, context: Context) {
        val a = bindCategoryLabel(holder, word, currentCategory, context)
        val b = bindTopikLabel(holder, word, a, currentCategory, context)
        val c = bindDifficultyLabel(holder, word, a || b, currentCategory, context)
        // All false
        if ((!a && !b && !c) && currentCategory != "" && isCustomCategory(context, currentCategory)) {
            holder.questionText.visibility = VISIBLE
            holder.questionText.text = currentCategory
            holder.questionText.setTextColor(Color.WHITE)
            holder.questionText.background = ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, holder.colorAttr))
        } else if ((!a && !b && !c) && currentCategory == "") {
            holder.questionText.background = ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, R.attr.unselectedBackgroundResource))
            holder.questionText.setTextColor(ThemeUtils.resolveColor(context, R.attr.titleTextColorPrimary))
        }
    }

    fun bindBadge(holder: ResultItemHolder, word: WordEntity) {
        if (word.example0 == null) {
            holder.badgeText.visibility = GONE
        } else if (PreferencesManager.getInt("sessions") > 10) {
            holder.badgeText.visibility = GONE
        } else if (word.definitionTranslated.length > 200) {
            holder.badgeText.visibility = GONE
        } else {
            holder.badgeText.visibility = GONE
        }
    }

    private fun bindTopikLabel(
        holder: ResultItemHolder,
        word: WordEntity,
        a: Boolean,
        currentCategory: String,
        context: Context
    ): Boolean {
        val displayTopik = PreferencesManager.getBoolean("display_topik", true)
        val topikLevel = CategoryManager.getLevel(word.id)
        val shouldBeShown = (displayTopik && (topikLevel == "TOPIK I" || topikLevel == "TOPIK II"))
        return if (shouldBeShown) {
            if (topikLevel == currentCategory && !a) {
                holder.answerText.visibility = VISIBLE
                holder.answerText.text = topikLevel
                holder.answerText.setTextColor(Color.WHITE)
                holder.answerText.background = ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, holder.colorAttr))
                true
            } else {
                holder.answerText.visibility = VISIBLE
                holder.answerText.text = topikLevel
                holder.answerText.setTextColor(ThemeUtils.resolveColor(context, R.attr.titleTextColorPrimary))
                holder.answerText.background = ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, R.attr.unselectedBackgroundResource))
                false
            }
        } else {
            holder.answerText.visibility = GONE
            false
        }
    }

    /**
     * Grade A maps to the easy string, B to medium and C to hard. Any other grade, including ?,
     * leaves the difficulty empty, and the label is still made visible with no text.
     */
    private fun bindDifficultyLabel(
        holder: ResultItemHolder,
        word: WordEntity,
        a: Boolean,
        currentCategory: String,
        context: Context
    ): Boolean {
        val displayDifficulty = PreferencesManager.getBoolean("display_difficulty", true)
        return if (displayDifficulty) {
            holder.scoreText.visibility = VISIBLE
            var difficulty = ""
            if (word.grade != "?") {
                if (word.grade == "A") {
                    difficulty = context.getString(R.string.difficulty_easy)
                }
                if (word.grade == "B") {
                    difficulty = context.getString(R.string.difficulty_medium)
                }
                if (word.grade == "C") {
                    difficulty = context.getString(R.string.difficulty_hard)
                }
            }
            // Highlighting needs the localized difficulty string to equal the current category
            // exactly, so choosing the category named by the hard string highlights the label of
            // every grade C word.
            if (difficulty == currentCategory && !a) {
                holder.scoreText.visibility = VISIBLE
                holder.scoreText.text = difficulty
                holder.scoreText.setTextColor(Color.WHITE)
                holder.scoreText.background = ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, holder.colorAttr))
                true
            } else {
                // Clearing backgroundTintList lets the unselected drawable show its own colors
                // rather than a tint left on the view.
                holder.scoreText.backgroundTintList = null
                holder.scoreText.text = difficulty
                holder.scoreText.background = ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, R.attr.unselectedBackgroundResource))
                holder.scoreText.setTextColor(ThemeUtils.resolveColor(context, R.attr.titleTextColorPrimary))
                false
            }
        } else {
            holder.scoreText.visibility = GONE
            false
        }
    }

    /**
     * Compares only with the three localized difficulty strings. Any other name counts as custom,
     * including the TOPIK level names.
     */
    private fun isCustomCategory(context: Context, currentCategory: String): Boolean {
            return  currentCategory != context.getString(R.string.difficulty_easy) &&
                    currentCategory != context.getString(R.string.difficulty_medium) &&
                    currentCategory != context.getString(R.string.difficulty_hard)
    }

    /**
     * Anchors the popup to the close button. The listener returns true for every item, so each
     * click counts as handled. Blocking records the id in UserManager and then refreshes the item
     * in the fragment with -1.
     */
    fun showCardMenu(word: WordEntity, holder: ResultItemHolder, context: Context, fragment: CardListFragment) {
        val popup = PopupMenu(context, holder.closeButton, Gravity.TOP or Gravity.END)
        popup.menuInflater.inflate(R.menu.progress_item_menu, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_request -> {
                    AnalyticsLogger.logRequestImage(word.id)
                    Toast.makeText(context, context.getString(R.string.thanks_suggestion), Toast.LENGTH_LONG).show()
                }
                R.id.action_block -> {
                    UserManager.addBlocked(word.id)
                    Toast.makeText(context, context.getString(R.string.card_hidden), Toast.LENGTH_LONG).show()
                    fragment.refreshItem(word, -1)
                }
                R.id.action_report -> {
                    // Builds the report dialog with up to five example rows.
                    val context1 = ContextThemeWrapper(context, R.style.MyAlertDialogThemeDanger)
                    val dialogBuilder = AlertDialog.Builder(context1)
                    val dialogViewReport = LayoutInflater.from(context).inflate(R.layout.progress_item_dialog_report, null)
                    val exampleTranslated1  = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example_translated1)
                    val exampleTranslated2 = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example_translated2)
                    val exampleTranslated3 = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example_translated3)
                    val exampleTranslated4 = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example_translated4)
                    val exampleTranslated5 = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example_translated5)

                    val example1  = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example1)
                    val example2  = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example2)
                    val example3  = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example3)
                    val example4  = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example4)
                    val example5  = dialogViewReport.findViewById<TextView>(R.id.dialog_report_example5)

                    val reportLayout1 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_layout1)
                    val reportLayout2 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_layout2)
                    val reportLayout3 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_layout3)
                    val reportLayout4 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_layout4)
                    val reportLayout5 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_layout5)
                    val reportTranslatedLayout1 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_translated_layout1)
                    val reportTranslatedLayout2 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_translated_layout2)
                    val reportTranslatedLayout3 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_translated_layout3)
                    val reportTranslatedLayout4 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_translated_layout4)
                    val reportTranslatedLayout5 = dialogViewReport.findViewById<LinearLayout>(R.id.dialog_report_translated_layout5)

                    val reportViewButton1 = dialogViewReport.findViewById<android.widget.Button>(R.id.dialog_report_view_button1)
                    val reportViewButton2 = dialogViewReport.findViewById<android.widget.Button>(R.id.dialog_report_view_button2)
                    val reportViewButton3 = dialogViewReport.findViewById<android.widget.Button>(R.id.dialog_report_view_button3)
                    val reportViewButton4 = dialogViewReport.findViewById<android.widget.Button>(R.id.dialog_report_view_button4)
                    val reportViewButton5 = dialogViewReport.findViewById<android.widget.Button>(R.id.dialog_report_view_button5)
                    // Each block maps example index i to the views numbered i+1. A null example
                    // hides its original row, its translated row and its edit button; otherwise
                    // all three are shown and filled.
                    if (word.example0 != null) {
                        reportLayout1.visibility = VISIBLE
                        reportTranslatedLayout1.visibility = VISIBLE
                        example1.text = word.example0
                        exampleTranslated1.text = word.exampleTranslated0
                        reportViewButton1.visibility = VISIBLE
                    } else {
                        reportLayout1.visibility = GONE
                        reportTranslatedLayout1.visibility = GONE
                        reportViewButton1.visibility = GONE
                    }
                    if (word.example1 != null) {
                        reportViewButton2.visibility = VISIBLE
                        reportLayout2.visibility = VISIBLE
                        reportTranslatedLayout2.visibility = VISIBLE
                        example2.text = word.example1
                        exampleTranslated2.text = word.exampleTranslated1
                    } else {
                        reportViewButton2.visibility = GONE
                        reportLayout2.visibility = GONE
                        reportTranslatedLayout2.visibility = GONE
                    }
                    if (word.example2 != null) {
                        reportViewButton3.visibility = VISIBLE
                        reportLayout3.visibility = VISIBLE
                        reportTranslatedLayout3.visibility = VISIBLE
                        example3.text = word.example2
                        exampleTranslated3.text = word.exampleTranslated2
                    } else {
                        reportViewButton3.visibility = GONE
                        reportLayout3.visibility = GONE
                        reportTranslatedLayout3.visibility = GONE
                    }
                    if (word.example3 != null) {
                        reportViewButton4.visibility = VISIBLE
                        reportLayout4.visibility = VISIBLE
                        reportTranslatedLayout4.visibility = VISIBLE
                        example4.text = word.example3
                        exampleTranslated4.text = word.exampleTranslated3
                    } else {
                        reportViewButton4.visibility = GONE
                        reportLayout4.visibility = GONE
                        reportTranslatedLayout4.visibility = GONE
                    }
                    if (word.example4 != null) {
                        reportViewButton5.visibility = VISIBLE
                        reportLayout5.visibility = VISIBLE
                        reportTranslatedLayout5.visibility = VISIBLE
                        example5.text = word.example4
                        exampleTranslated5.text = word.exampleTranslated4
                    } else {
                        reportViewButton5.visibility = GONE
                        reportLayout5.visibility = GONE
                        reportTranslatedLayout5.visibility = GONE
                    }
                    dialogBuilder.setTitle(context.getString(R.string.report_title))
                    dialogBuilder.setView(dialogViewReport)
                    dialogBuilder.setNegativeButton(context.getString(R.string.cancel)) { dialog, id ->
                        dialog.cancel()
                    }
                    // Positive button
                    dialogBuilder.setPositiveButton(context.getString(R.string.done)) { dialog, id ->
                        dialog.cancel()
                    }
                    // The dialog is created before the edit buttons get their listeners, so each
                    // listener can pass it to showExampleEditDialog, which closes it after a save.
                    val alertToShow = dialogBuilder.create()
                    reportViewButton1.setOnClickListener {
                        // A missing translation opens the edit dialog with an empty translation.
                        showExampleEditDialog(word, word.example0!!, word.exampleTranslated0 ?: "", 0, alertToShow, fragment, context)
                    }
                    // The !! here is reached only through a visible button, and each button is
                    // shown only when its example is non-null.
                    reportViewButton2.setOnClickListener {
                        showExampleEditDialog(word, word.example1!!, word.exampleTranslated1 ?: "", 1, alertToShow, fragment, context)
                    }
                    reportViewButton3.setOnClickListener {
                        showExampleEditDialog(word, word.example2!!, word.exampleTranslated2 ?: "", 2, alertToShow, fragment, context)
                    }
                    reportViewButton4.setOnClickListener {
                        showExampleEditDialog(word, word.example3!!, word.exampleTranslated3 ?: "", 3, alertToShow, fragment, context)
                    }
                    reportViewButton5.setOnClickListener {
                        showExampleEditDialog(word, word.example4!!, word.exampleTranslated4 ?: "", 4, alertToShow, fragment, context)
                    }
                    alertToShow.show()
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Shows the example as a header above an editable field prefilled with its translation. A save
     * is sent to analytics as a suggestion when the text changed, and as a report with no
     * suggestion when it did not.
     */
    private fun showExampleEditDialog(
        entity: WordEntity,
        example: String,
        exampleTranslated: String,
        exampleIndex: Int,
        alertToShow: AlertDialog,
        fragment: CardListFragment, context: Context
    ) {
        val context1 = ContextThemeWrapper(context, R.style.MyAlertDialogThemeDanger)
        val dialogBuilder = AlertDialog.Builder(context1)
        val dialogViewEdit = LayoutInflater.from(context).inflate(R.layout.progress_item_dialog_edit, null)
        val editText = dialogViewEdit.findViewById<EditText>(R.id.dialog_edit_text)
        val textView = dialogViewEdit.findViewById<TextView>(R.id.dialog_edit_header_text)
        textView.text = example
        editText.setText(exampleTranslated)
        dialogBuilder.setTitle(context.getString(R.string.edit_title))
        dialogBuilder.setView(dialogViewEdit)
        dialogBuilder.setPositiveButton(context.getString(R.string.save_changes)) { dialog, id ->
            val text = editText.text.toString().trim()
            if (text != exampleTranslated) {
                Logger.log(text)
                Logger.log(exampleTranslated)
                AnalyticsLogger.logReportIssue(LanguageUtils.currentLanguage(), entity.id, example, text)
            } else {
                AnalyticsLogger.logReportIssueNoSuggestions(LanguageUtils.currentLanguage(), entity.id, example)
            }
            // exampleIndex chooses which of the five translation fields is overwritten. An index
            // outside 0 to 4 changes no field, but the entity is still written and refreshed.
            when (exampleIndex) {
                0 -> entity.exampleTranslated0 = text
                1 -> entity.exampleTranslated1 = text
                2 -> entity.exampleTranslated2 = text
                3 -> entity.exampleTranslated3 = text
                4 -> entity.exampleTranslated4 = text
            }
            // The write runs on an IO coroutine in GlobalScope, which is not tied to the fragment.
            // The toast, dismissal and refresh below run at once and do not wait for it; the
            // refresh uses the entity already changed in memory.
            GlobalScope.launch(Dispatchers.IO) {
                WordDatabase.getDatabase().wordDao().updateWord(entity)
            }
            Toast.makeText(context, context.getString(R.string.thanks_report), Toast.LENGTH_LONG).show()
            // Closing the parent report dialog here means one save ends both dialogs.
            if (alertToShow.isShowing) {
                alertToShow.dismiss()
            }
            fragment.refreshItem(entity, -1)
        }
        dialogBuilder.setNegativeButton(context.getString(R.string.cancel)) { dialog, id ->
            dialog.cancel()
        }
        val alert = dialogBuilder.create()
        // The soft keyboard is requested as soon as the window appears, so the translation can be
        // typed straight away.
        alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        alert.show()
    }

    /**
     * Clicking plays the check animation, builds the word's deep link and wraps it in a long
     * dynamic link. Firebase is then asked for a short link, which arrives asynchronously. The
     * completion listener is registered with the activity, so Firebase drops it if that activity
     * stops first.
     */
    fun bindShareClick(holder: ResultItemHolder, word: WordEntity, activity: FragmentActivity, context: Context) {
        holder.checkAnimation.setOnClickListener {
            holder.checkAnimation.playAnimation()
            val dynamicLinkUri: Uri = buildWordUri(word.id)

            val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(dynamicLinkUri)
                .setDomainUriPrefix("https://links.wordcards.example")
                .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().build())
                .setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder("com.wordcards.app")
                        .setFallbackUrl(Uri.parse("https://landing.wordcards.example"))
                        .build())
                .setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder().build())
                .buildDynamicLink()
            val dynamicLinkUri2 = dynamicLink.uri
            Logger.log("dynamicLinkUri $dynamicLinkUri2")
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLinkUri2)
                .buildShortDynamicLink()
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        val shortLink = task.result?.shortLink
                        // Formats the word and the short link into the find_wisdom string and
                        // shares it as plain text.
                        val sharingLink: String = context.getString(R.string.find_wisdom, word.word, shortLink)
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, sharingLink)
                            type = "text/plain"
                        }
                        // The send intent is started directly, without a chooser.
                        context.startActivity(sendIntent)
                    } else {
                        // On failure nothing is shared; only the exception is logged.
                        Logger.logError(task.exception)
                    }
                }
        }

    }

    /**
     * Returns at once for Chinese cards. Otherwise it makes the image and both definition views
     * visible so that they take part in layout, then posts the measurement to the item view.
     * getGlobalVisibleRect only returns useful on-screen bounds after a layout pass.
     */
    fun updateFrame(
        holder: ResultItemHolder,
        word: WordEntity,
        isChinese: Boolean = false,
        showImage: Boolean = true
    ) {
        Logger.log("updateFrame ${word.word} $isChinese --- $showImage")
        if (isChinese) {
            return
        }
        holder.thumbImage.visibility = VISIBLE
        holder.infoText11.visibility = VISIBLE
        holder.progressText.visibility = VISIBLE
        holder.itemView.post {
            val rect0 = Rect()
            holder.thumbImage.getGlobalVisibleRect(rect0)
            Logger.log("top          :" + rect0.top)
            Logger.log("bottom       :" + rect0.bottom)

            val rectRomanized = Rect()
            holder.progressText.getGlobalVisibleRect(rectRomanized)
            Logger.log("top1          :" + rectRomanized.top)
            Logger.log("bottom1       :" + rectRomanized.bottom)

            // Definition
            val rect11 = Rect()
            holder.infoText11.getGlobalVisibleRect(rect11)
            Logger.log("top2          :" + rect11.top)
            Logger.log("bottom2       :" + rect11.bottom)
            val shouldDisplayDefinition = PreferencesManager.getBoolean("display_definition", true)
            val shouldDisplayRomanized = PreferencesManager.getBoolean("display_definition_translated", true)
            // Three cases depend on where the image's top edge falls. Below the translated
            // definition's bottom, both texts follow their preferences and the button is hidden.
            // Below defSize, the definition is dropped and the button shown. Otherwise both texts
            // are dropped. Example: image top 400, translated bottom 480, definition top 300 and
            // translated height 60 give defSize 360, which is case two.
            if (showImage) {
                val defSize = rect11.top + rectRomanized.height()
                Logger.log("defSize       :" + defSize)
                if (rect0.top > rectRomanized.bottom) {
                    Logger.log("HERE SHOULD HIDE1")
                    holder.thumbImage.visibility = VISIBLE
                    if (shouldDisplayDefinition) {
                        holder.infoText11.visibility = VISIBLE
                    } else {
                        holder.infoText11.visibility = GONE
                    }
                    if (shouldDisplayRomanized) {
                        holder.progressText.visibility = VISIBLE
                    } else {
                        holder.progressText.visibility = GONE
                    }
                    holder.actionButton.visibility = GONE
                } else if (rect0.top > defSize) {
                     Logger.log("HERE SHOULD HIDE2")
                    holder.thumbImage.visibility = VISIBLE
                    holder.infoText11.visibility = GONE
                    if (shouldDisplayRomanized) {
                        holder.progressText.visibility = VISIBLE
                    } else {
                        holder.progressText.visibility = GONE
                    }
                     holder.actionButton.visibility = VISIBLE
                } else {
                     Logger.log("HERE SHOULD HIDE3")
                    holder.thumbImage.visibility = VISIBLE
                    holder.progressText.visibility = GONE
                    holder.infoText11.visibility = GONE
                     holder.actionButton.visibility = VISIBLE
                }
            } else {
                Logger.log("HERE SHOULD HIDE4")
                holder.thumbImage.visibility = GONE
                if (shouldDisplayDefinition) {
                    holder.infoText11.visibility = VISIBLE
                } else {
                    holder.infoText11.visibility = GONE
                }
                if (shouldDisplayRomanized) {
                    holder.progressText.visibility = VISIBLE
                } else {
                    holder.progressText.visibility = GONE
                }
            }
        }
    }

    /**
     * Shows a label only if display_category is on and the word has at least one category. The
     * current category is highlighted when the word belongs to it; otherwise the first category in
     * CategoryManager's list is shown unselected. Returns true only in the highlighted case.
     */
    private fun bindCategoryLabel(
        holder: ResultItemHolder,
        word: WordEntity,
        currentCategory: String,
        context: Context
    ): Boolean {
        val displayCategory = PreferencesManager.getBoolean("display_category", true)
        val categoryList = CategoryManager.getCategoriesForCardId(word.id)
        return if (displayCategory && categoryList.isNotEmpty()) {
            if (categoryList.contains(currentCategory)) {
                holder.questionText.visibility = VISIBLE
                holder.questionText.text = currentCategory
                holder.questionText.setTextColor(Color.WHITE)
                holder.questionText.background = ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, holder.colorAttr))
                true
            } else {
                holder.questionText.visibility = VISIBLE
                holder.questionText.text = categoryList[0]
                holder.questionText.setTextColor(ThemeUtils.resolveColor(context, R.attr.titleTextColorPrimary))
                holder.questionText.background = ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, R.attr.unselectedBackgroundResource))
                false
            }
        } else {
            holder.questionText.visibility = GONE
            false
        }
    }

    /**
     * All ten example views are cleared first so a holder bound again never shows another word's
     * examples. Odd-numbered views take the originals and even-numbered views their translations,
     * so the pair 1 and 2 holds index 0 and the pair 9 and 10 holds index 4.
     */
    fun bindExamples(holder: ResultItemHolder, word: WordEntity, isChinese: Boolean, context: Context) {
        holder.infoText1.text = ""
        holder.infoText3.text = ""
        holder.infoText5.text = ""
        holder.infoText7.text = ""
        holder.infoText9.text = ""
        holder.infoText2.text = ""
        holder.infoText4.text = ""
        holder.infoText6.text = ""
        holder.infoText8.text = ""
        holder.infoText10.text = ""


        val shouldTranslateExample = PreferencesManager.getBoolean("translate_examples", true)
        val examples = listOf(word.example0, word.example1, word.example2, word.example3, word.example4)
        for (i in examples.indices) {
            val example = examples[i]
            if (!example.isNullOrEmpty()) {
                // A speaker glyph is appended after a space. Match offsets are taken from example,
                // and they stay valid in the builder because the glyph only adds text at the end.
                val exampleBuilder = SpannableStringBuilder(example + " 🔊")
                var offset = 0
                // Colors every occurrence of the word, case-sensitively because ignoreCase is
                // false. The search resumes one past each match's end, so overlapping or adjacent
                // matches are skipped: word aa in aaaa is colored at 0 to 2 only, and the next
                // search from 3 finds nothing.
                while (offset != -1) {
                    offset = example.indexOf(word.word, offset, false)
                    if (offset < 0) {
                        break
                    }
                    val endIndex = offset + word.word.length
                    if (endIndex > offset) {
                        // Chinese cards use colorPrimary for the match, while all other cards use
                        // infoTextColorGreen.
                        if (isChinese) {
                            exampleBuilder.setSpan(ForegroundColorSpan(ThemeUtils.resolveColor(context, R.attr.colorPrimary)), offset, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            exampleBuilder.setSpan(ForegroundColorSpan(ThemeUtils.resolveColor(context, R.attr.infoTextColorGreen)), offset, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    offset = endIndex + 1
                }
                if (i == 0) {
                    holder.infoText1.text = exampleBuilder
                }
                if (i == 1) {
                    holder.infoText3.text = exampleBuilder
                }
                if (i == 2) {
                    holder.infoText5.text = exampleBuilder
                }
                if (i == 3) {
                    holder.infoText7.text = exampleBuilder
                }
                if (i == 4) {
                    holder.infoText9.text = exampleBuilder
                }
            }
        }

        // With translate_examples off, the translated views stay empty from the clearing above.
        if (!shouldTranslateExample) return
        val examplesTranslated = listOf(word.exampleTranslated0, word.exampleTranslated1, word.exampleTranslated2, word.exampleTranslated3, word.exampleTranslated4)
        // Translations are set even when their original example is null or empty, and a null
        // translation shows as empty text.
        for (i in examplesTranslated.indices) {
            val exampleTranslated = examplesTranslated[i]
            if (i == 0) {
                holder.infoText2.text = exampleTranslated
            }
            if (i == 1) {
                holder.infoText4.text = exampleTranslated
            }
            if (i == 2) {
                holder.infoText6.text = exampleTranslated
            }
            if (i == 3) {
                holder.infoText8.text = exampleTranslated
            }
            if (i == 4) {
                holder.infoText10.text = exampleTranslated
            }
        }
    }

    /**
     * Chinese cards always hide the definition, whatever display_definition says.
     */
    fun bindDefinition(holder: ResultItemHolder, word: WordEntity, isChinese: Boolean) {
        val displayWordDefinition = PreferencesManager.getBoolean("display_definition", true)
        if (!displayWordDefinition || isChinese) {
            holder.infoText11.visibility = GONE
        } else {
            holder.infoText11.visibility = VISIBLE
            holder.infoText11.text = word.definition
        }
    }

    /**
     * Hidden for Chinese cards or when display_definition_translated is off. When shown,
     * ScrollingMovementMethod lets a long translated definition scroll inside its own view, and a
     * new instance is set on each bind.
     */
    fun bindDefinitionTranslated(holder: ResultItemHolder, word: WordEntity, isChinese: Boolean) {
        val displayDefinitionTranslated = PreferencesManager.getBoolean("display_definition_translated", true)
        if (!displayDefinitionTranslated || isChinese) {
            holder.progressText.visibility = GONE
        } else {
            holder.progressText.visibility = VISIBLE
            holder.progressText.text = word.definitionTranslated
            holder.progressText.movementMethod = ScrollingMovementMethod()
        }
    }

    /**
     * The raw kind value is turned into display text by LanguageUtils.kindLabel, and display_kind
     * only decides visibility.
     */
    fun bindKind(holder: ResultItemHolder, word: WordEntity, context: Context) {
        val displayKind = PreferencesManager.getBoolean("display_kind", true)
        if (displayKind) {
            holder.detailText.visibility = VISIBLE
            holder.detailText.text = LanguageUtils.kindLabel(context, word.kind)
        } else {
            holder.detailText.visibility = GONE
        }
    }

    /**
     * Resets both dividers and both texts first, and with display_origin off it stops there.
     * Otherwise the first of isChinese, isHybrid and isLoan that matches word.type sets a short
     * origin tag in counterText, and a type matching none leaves the tag empty. The top divider
     * follows display_kind. The origin word and bottom divider appear only for the first two
     * types, and only when display_hanja is on.
     */
    fun bindOriginAndType(holder: ResultItemHolder, word: WordEntity) {
        val displayOrigin = PreferencesManager.getBoolean("display_origin", true)
        val displayHanja = PreferencesManager.getBoolean("display_hanja", true)
        val displayKind = PreferencesManager.getBoolean("display_kind", true)
        holder.dividerTop.visibility = GONE
        holder.dividerBottom.visibility = GONE
        holder.counterText.text = ""
        holder.statusText.text = ""
        if (!displayOrigin) return
        holder.statusText.text = ""
        var stringLang = ""

        if (LanguageUtils.isChinese(word.type)) {
            if (displayKind) {
                holder.dividerTop.visibility = VISIBLE
            }
            if (displayHanja) {
                holder.dividerBottom.visibility = VISIBLE
                holder.statusText.visibility = VISIBLE
                holder.statusText.text = word.originWord
            }
            stringLang = "漢字"
        } else if (LanguageUtils.isHybrid(word.type)) {
            if (displayKind) {
                holder.dividerTop.visibility = VISIBLE
            }
            if (displayHanja) {
                holder.dividerBottom.visibility = VISIBLE
                holder.statusText.visibility = VISIBLE
                holder.statusText.text = word.originWord
            }
            stringLang = "hybrid"
        } else if (LanguageUtils.isLoan(word.type)) {
            if (displayKind) {
                holder.dividerTop.visibility = VISIBLE
            }
            holder.dividerBottom.visibility = GONE
            stringLang = "EN"
        }
        holder.counterText.text = stringLang
    }

    /**
     * displayMode 2 shows the word itself, and every other mode, including the default 0, shows
     * the capitalized translation.
     */
    fun bindWordTranslated(holder: ResultItemHolder, word: WordEntity, displayMode: Int = 0) {
        holder.timeText.visibility = VISIBLE
        if (displayMode == 2) {
            holder.timeText.text = word.word
        } else {
            holder.timeText.text = ReviewWords.capitalize(word.wordTranslated)
        }
    }

    /**
     * Splits the word into one-character strings, dropping duplicates and keeping no order;
     * buildCharList below keeps both order and duplicates. Each Char is one UTF-16 unit, so a
     * character outside the basic plane becomes two separate halves.
     */
    fun buildCharSet(match: WordEntity): MutableCollection<String> {
        var matchChars = HashSet<String>()
        for (ind in match.word.indices) {
            matchChars.add(match.word[ind].toString())
        }
        return matchChars
    }


    fun buildCharList(match: WordEntity): MutableCollection<String> {
        var keys:MutableList<String> = mutableListOf()
        for (ind in match.word.indices) {
            keys.add(match.word[ind].toString())
        }
        return keys
    }

    /**
     * Each key is compiled as a regular expression, not matched as literal text, so a key of .
     * matches every character. Every match is colored colorPrimary, and the spannable is set back
     * on the view. Example: keys from buildCharList for a two-character word color each of those
     * characters wherever it appears.
     */
    fun highlightKeys(textView: TextView, keys: List<String>, context: Context) {
        val spannable = SpannableString(textView.text)
        val color = ThemeUtils.resolveColor(context, R.attr.colorPrimary)
        for (key in keys) {
            val pattern = Pattern.compile(key)
            val matcher = pattern.matcher(spannable)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = spannable
    }

    fun clearSelection(holder: ResultItemHolder) {
        holder.flipView.isChecked = false
    }

    /**
     * Source 2 puts the capitalized translation in the title, and any other source puts the word
     * there; tagText always gets the word. The ?. skips the title when the holder has none.
     */
    fun bindWordText(
        holder: ResultItemHolder,
        word: WordEntity,
        source: Int,
        context: Context
    ) {
        val displayRomanized = PreferencesManager.getBoolean("display_roman", true)
        if (displayRomanized.not()) {
            if (source == 2) {
                holder.titleText?.text = ReviewWords.capitalize(word.wordTranslated)
            } else {
                holder.titleText?.text = word.word
            }
            holder.tagText.text = word.word
            holder.hintText.visibility = GONE
            holder.footerText.visibility = GONE

        } else {
            // With display_roman on, the word is romanized with progressive consonant assimilation
            // and formatted into both the hint and the footer. Source 2 then hides the hint but
            // keeps the footer.
            val wordTranslation = KoreanRomanizer.romanize(word.word, KoreanCharacter.ConsonantAssimilation.Progressive)

            holder.tagText.text = word.word
            holder.hintText.visibility = VISIBLE
            holder.footerText.visibility = VISIBLE
            holder.hintText.text = context.getString(R.string.translate_this_word, wordTranslation)

            holder.footerText.text = context.getString(R.string.translate_this_word, wordTranslation)
            if (source == 2) {
                holder.titleText?.text = ReviewWords.capitalize(word.wordTranslated)
                holder.hintText.visibility = GONE
            } else {
                holder.titleText?.text = word.word
            }
        }
    }

    /**
     * Builds an https link with path cards and the query parameters id, lc from the current
     * language, and type word, in that order. For example, id 42 with language en gives
     * cards?id=42&lc=en&type=word. appendQueryParameter encodes each value.
     */
    private fun buildWordUri(id: String):Uri{
        val local = LanguageUtils.currentLanguage()
        val builder: Uri.Builder = Uri.Builder()
        Logger.log("language $local")
        builder.scheme("https")
                .authority("wordcards.example")
                .appendPath("cards")
                .appendQueryParameter("id", id)
                .appendQueryParameter("lc", local)
                .appendQueryParameter("type", "word")
        return builder.build()
    }

    /**
     * Same shape as buildWordUri, but with path dialog, type dialog, and lc placed after type.
     */
    fun buildDialogUri(categoryId:String):Uri{
        val local = LanguageUtils.currentLanguage()
        val builder: Uri.Builder = Uri.Builder()
        Logger.log("language $local")
        builder.scheme("https")
                .authority("wordcards.example")
                .appendPath("dialog")
                .appendQueryParameter("id", categoryId)
                .appendQueryParameter("type", "dialog")
                .appendQueryParameter("lc", local)
        return builder.build()
    }

    /**
     * Same shape as buildDialogUri, with path and type both set to category.
     */
    fun buildCategoryUri(categoryId:String):Uri{
        val local = LanguageUtils.currentLanguage()
        val builder: Uri.Builder = Uri.Builder()
        Logger.log("language $local")
        builder.scheme("https")
                .authority("wordcards.example")
                .appendPath("category")
                .appendQueryParameter("id", categoryId)
                .appendQueryParameter("type", "category")
                .appendQueryParameter("lc", local)
        return builder.build()
    }

    /**
     * For source 2 the word view is made invisible and is given no text.
     */
    fun bindWordAndKind(holder: WordViewHolder, word: WordEntity, source: Int, context: Context) {
        if (source == 2) {
            holder.wordView.visibility = INVISIBLE
        } else {
            holder.wordView.text = word.word
        }
        val isConjugateEnabled = RemoteConfigHelper.isConjugateEnabled()
        // With conjugation enabled in remote config, a verb or adjective and a source other than
        // 2, the word is shown with an underlined kind label and kindLayout is hidden. In every
        // other case the word view is hidden and kindLayout is shown with a plain label. The !!
        // assumes the holder has a kindLayout.
        if (isConjugateEnabled && LanguageUtils.isVerbOrAdjective(word) && (source != 2)) {
            holder.wordView.visibility = VISIBLE
            holder.kindLayout!!.visibility = INVISIBLE
            val content = SpannableString(LanguageUtils.kindLabel(context, word.kind))
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            holder.kindText.text = content
            return
        } else {
            holder.wordView.visibility = INVISIBLE
            holder.kindLayout!!.visibility = VISIBLE
            holder.kindText.text = LanguageUtils.kindLabel(context, word.kind)
        }
    }
}
