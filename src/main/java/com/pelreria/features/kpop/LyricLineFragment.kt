/*
 * Shows the explanation of one lyric line as styled text in a scrolling view, and opens the line's
 * cards when the view is tapped. newInstance packs the LyricLine and the song name into the
 * arguments. onViewCreated then calls readArgumentsAndBind, which unpacks them, has
 * formatExplanation turn the explanation into coloured spans, and shows either that text or the
 * empty state. The view binding is held in binding from createContentView until clearBindings, and
 * all view access goes through requireBinding.
 */
package com.pelreria.features.kpop

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ScrollContentBinding
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.data.model.LyricLine
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.ThemeUtils
import logging.Logger
import java.util.Locale

class LyricLineFragment: BaseFragment() {
    /**
     * Song name from the arguments, passed on to MyCardsActivity; stays empty when the argument is
     * missing.
     */
    private var song = ""
    /**
     * Assigned in readArgumentsAndBind before any bind step reads it; reading it earlier throws.
     */
    private lateinit var line: LyricLine

    private var binding: ScrollContentBinding? = null

    /**
     * Builds the text one explanation line at a time and ends each with a blank line. A line that
     * matches foundationPattern is rebuilt as quoted word, bracketed kind, meaning and optional
     * notes, each in its own theme colour; any other line is copied as written.
     */
    private fun formatExplanation(lyricLine: LyricLine): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        val explanationList = lyricLine.explanation
        // Matches 'word' [kind] {meaning} with an optional (notes) at the end of the line, where
        // group 5 is the text inside the parentheses. Because find takes the leftmost match, text
        // before the first quote is dropped: "1. 'a' [n] {b}" is rebuilt from 'a' onward.
        val foundationPattern = Regex("'([^']*)' \\[([^\\]]*)\\] \\{([^}]*)\\}\\s*(\\(([^)]*)\\))?\\s*$")

        // An empty explanation still splits into one empty item, which adds only two newlines;
        // bindExplanation treats that blank result as empty.
        val explanations = explanationList.split("\n")
        for (item in explanations){
            Logger.log("CONVERT LINE: $item")
            val foundationMatch = foundationPattern.find(item)
            if (foundationMatch != null) {
                val foundationWord = foundationMatch.groupValues[1]
                val foundationKind = foundationMatch.groupValues[2]
                val foundationMeaning = foundationMatch.groupValues[3]
                val foundationNotesRaw = foundationMatch.groupValues.getOrNull(5) ?: ""
                // Only the first character is upper-cased; the rest of the notes stay as written.
                val foundationNotes = if (foundationNotesRaw.isEmpty()) {
                    foundationNotesRaw
                }else{
                    if (foundationNotesRaw[0].isLowerCase()) {
                        foundationNotesRaw[0].uppercase(Locale.getDefault()) + foundationNotesRaw.substring(
                            1
                        )
                    } else {
                        foundationNotesRaw[0].toString() + foundationNotesRaw.substring(1)
                    }
                }
                if (foundationWord.isNotEmpty()) {
                    stringBuilder.append("'$foundationWord' ")
                        val foundationWordColor =
                            ThemeUtils.resolveColor(requireContext(),
                                R.attr.primaryColor
                            )
                        // The span covers the whole appended "'word' ", including the quotes and
                        // the trailing space. For example, "'love' " appended to an empty builder
                        // gives length 7, so the start is 7 - (4 + 3) = 0 and the end is 7.
                        val startIndex = (stringBuilder.length - (foundationWord.length + 3)).coerceAtLeast(
                            0
                        )
                        val endIndex = stringBuilder.length
                        if (startIndex < endIndex) {
                            stringBuilder.setSpan(
                                ForegroundColorSpan(foundationWordColor),
                                startIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            stringBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                }
                if (foundationKind.isNotEmpty()){
                    val startIndex =  stringBuilder.length
                    stringBuilder.append("[$foundationKind] ")
                    val kindColor =
                        ThemeUtils.resolveColor(requireContext(),
                            R.attr.tertiaryColor
                        )
                    // The end is start + kind length + 2, so the brackets are coloured but the
                    // trailing space is not: "[noun] " appended at 10 colours 10 to 16.
                    stringBuilder.setSpan(
                        ForegroundColorSpan(kindColor),
                        startIndex,
                        startIndex + foundationKind.length + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (foundationMeaning.isNotEmpty()){
                    val startIndex =  stringBuilder.length
                    stringBuilder.append("$foundationMeaning ")
                    val meaningColor =
                        ThemeUtils.resolveColor(requireContext(),
                            R.attr.secondaryColor
                        )
                    stringBuilder.setSpan(
                        ForegroundColorSpan(meaningColor),
                        startIndex,
                        startIndex + foundationMeaning.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (foundationNotes.isNotEmpty()){
                    val startIndex =  stringBuilder.length
                    // Notes go on their own line. The spans below start at startIndex + 1 to skip
                    // the newline, and their length is taken from the raw notes.
                    stringBuilder.append("\n$foundationNotes ")
                    val notesColor =
                        ThemeUtils.resolveColor(requireContext(),
                            R.attr.quaternaryColor
                        )
                    stringBuilder.setSpan(
                        ForegroundColorSpan(notesColor),
                        startIndex + 1,
                        startIndex + 1 + foundationNotesRaw.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(StyleSpan(Typeface.ITALIC), startIndex + 1, startIndex + 1 + foundationNotesRaw.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // After a parsed entry, continue skips the verbatim copy below.
                stringBuilder.append("\n\n")
                continue
            }
            stringBuilder.append(item).append("\n\n")
        }

        return stringBuilder
    }

    /**
     * Shows the formatted text, or the empty state when the text is empty or only whitespace. In
     * that case bodyText is left as it was and the translation is only logged.
     */
    private fun bindExplanation() {
        val formattedText = formatExplanation(line)
        Logger.log("Formatted text: $formattedText")
        if (formattedText.isEmpty() || formattedText.isBlank()) {
            val translatedText: String = line.translation
            Logger.log("translation text: $translatedText --- ${line.sentence}")

            this.requireBinding().emptyState.root.visibility = View.VISIBLE

        } else {
            this.requireBinding().emptyState.root.visibility =
                View.GONE
            this.requireBinding().bodyText.text = formattedText
        }
    }

    /**
     * Tapping either the scroll view or the body text opens the same cards.
     */
    private fun onButtonClick(view: View) {
        Logger.log("ONCLICK HERE")
        openCards(line.cardIds)
    }

    private fun onTextClick(view: View) {
        Logger.log("ONCLICK HERE2")
        openCards(line.cardIds)
    }

    /**
     * Copies the ids into an ArrayList for launchWordList, together with the song name, and passes
     * 0 as the last argument.
     */
    private fun openCards(wordIds: List<String>,) {
        MyCardsActivity.launchWordList(requireActivity(), ArrayList(wordIds), true, song, 0)
    }

    companion object Factory {
        /**
         * Stores the arguments under "line" and "song"; readArgumentsAndBind reads the same keys,
         * so the two must stay in step.
         */
        fun newInstance(line: LyricLine, song: String): LyricLineFragment {
            val fragment = LyricLineFragment()
            val args = Bundle()
            args.putParcelable("line", line)
            args.putString("song", song)
            fragment.arguments = args
            return fragment
        }
    }

    private fun readArgumentsAndBind() {
        // From API 33 the typed getParcelable is used, and older versions use the deprecated call.
        // A missing line becomes an empty LyricLine instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            line = arguments?.getParcelable("line", LyricLine::class.java)?:LyricLine()
        } else {
            @Suppress("DEPRECATION")
            line = arguments?.getParcelable<LyricLine>("line")?:LyricLine()
        }
        song = arguments?.getString("song")?:""

        bindExplanation()

        this.requireBinding().scrollView.setOnClickListener(onClick@{ v : View ->
            onButtonClick(v)
            return@onClick
        })
        this.requireBinding().bodyText.setOnClickListener(onClick@{ v : View ->
            onTextClick(v)
            return@onClick
        })
    }

    override fun clearBindings() {
        binding = null
    }

    /**
     * checkNotNull throws IllegalStateException when no binding is set, for example after
     * clearBindings.
     */
    private fun requireBinding(): ScrollContentBinding {
        checkNotNull(binding)
        return binding!!
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated with attachToParent false, so the view is not added to container here.
        this.binding = ScrollContentBinding.inflate(inflater, container, false)
        return this.requireBinding().root
    }

    // Called after the view is created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read and bound every time a view is created, so a recreated view is
        // rebuilt from the same arguments.
        readArgumentsAndBind()
    }

}
