/*
 * Shows one word card, made up of the word with optional romanization, its translation, its kind
 * label and two definitions, along with a sound button. Tapping the header opens the word in
 * MyCardsActivity. newInstance packs the arguments, and onViewCreated calls readArgumentsAndBind,
 * which unpacks them and runs each bind step. Saved preferences decide which parts are shown, and
 * the lyrics flag hides both definitions. As a PlaybackListener, the fragment plays its animation
 * when speech finishes, as long as a view still exists.
 */
package com.pelreria.features.kpop

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LottieItemBinding
import app.congrats.BaseFragment
import app.congrats.PlaybackListener
import com.pelreria.R
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.SpeechManager
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.util.LanguageUtils
import com.pelreria.util.ReviewWords
import logging.Logger
import net.crizin.KoreanCharacter.ConsonantAssimilation
import net.crizin.KoreanRomanizer

class WordCardFragment: BaseFragment(), PlaybackListener {
    /**
     * Passed unchanged to launchWordCard; 0 when the argument is missing.
     */
    private var type: Int = 0
    private var song = ""
    /**
     * When true, both definitions are hidden whatever the preferences say.
     */
    private var lyrics = false
    private lateinit var word: WordEntity

    private var binding: LottieItemBinding? = null

    private fun setupSoundButtons() {
        // When sound is turned off, the method returns before any listener is set, so neither the
        // icon nor the overlay responds to taps.
        if (!PreferencesManager.getBoolean("display_sound", true)) {
            this.requireBinding().animationView.visibility = View.GONE
            return
        }
        this.requireBinding().animationView.visibility = View.VISIBLE
        this.requireBinding().animationView.setOnClickListener(onClick@{ v : View ->
            onSoundIconClick(v)
            return@onClick
        })
        this.requireBinding().overlayLayout.setOnClickListener(onClick@{ v : View ->
            onSoundLabelClick(v)
            return@onClick
        })
    }

    private fun onSoundIconClick(view: View) {
        // The fragment itself is passed as the PlaybackListener for this call.
        SpeechManager.speakWordWithCallback(word, this)
    }

    private fun onSoundLabelClick(view: View) {
        SpeechManager.speakWordWithCallback(word, this)
    }

    private fun bindWordText() {
        val displayPron = PreferencesManager.getBoolean("display_roman", true)
        if (!displayPron) {
            this.requireBinding().timeText.text = word.word
            this.requireBinding().statusText.visibility = View.GONE
        } else {
            // Romanizes with progressive consonant assimilation and shows the result through the
            // ex_pron string; the Hangul word is shown in both branches.
            val pron = KoreanRomanizer.romanize(word.word, ConsonantAssimilation.Progressive)
            this.requireBinding().timeText.text = word.word
            this.requireBinding().statusText.visibility = View.VISIBLE
            this.requireBinding().statusText.text = requireContext().getString(R.string.ex_pron,  pron)
        }
    }

    private fun bindWordTranslated() {
        this.requireBinding().actionText.text = ReviewWords.capitalize(word.wordTranslated)
    }

    private fun bindKind(context: Context) {
        val displayKind = PreferencesManager.getBoolean("display_kind", true)
        if (displayKind) {
            this.requireBinding().dateText.visibility = View.VISIBLE
            this.requireBinding().dateText.text = LanguageUtils.kindLabel(context, word.kind)
        }else{
            this.requireBinding().dateText.visibility = View.GONE

        }

    }

    private fun bindDefinition() {
        val displayDefinition = PreferencesManager.getBoolean("display_definition", true)
        // Shown only when the preference is on and the card is not for lyrics.
        if (displayDefinition && !lyrics) {
            this.requireBinding().titleText.visibility = View.VISIBLE
            this.requireBinding().titleText.text = word.definition
        }else{
            this.requireBinding().titleText.visibility = View.GONE
        }

    }

    private fun bindDefinitionTranslated() {
        val displayDefinition = PreferencesManager.getBoolean("display_definition_translated", true)
        if (displayDefinition && !lyrics) {
            this.requireBinding().subtitleText.visibility = View.VISIBLE
            this.requireBinding().subtitleText.text = word.definitionTranslated
            // Lets a long translated definition scroll inside its own TextView.
            this.requireBinding().subtitleText.movementMethod = ScrollingMovementMethod()
        }else{
            this.requireBinding().subtitleText.visibility = View.GONE
        }
    }

    private fun onWordClick(view: View) {
        openMyCards(word.id)
    }

    private fun openMyCards(wordId: String, ) {
        MyCardsActivity.launchWordCard(requireActivity(), wordId, true, song, type)
    }

    override fun onPlaybackFinished() {
        // Playback can finish after clearBindings has cleared binding. requireBinding would then
        // throw, so the animation is played only while a binding exists.
        if (binding != null) {
            this.requireBinding().animationView.playAnimation()
        }
    }

    companion object Factory {
        fun newInstance(word: WordEntity, song: String, lyrics: Boolean, type: Int): WordCardFragment {
            val fragment = WordCardFragment()
            val args = Bundle()
            args.putString("song", song)
            args.putBoolean("lyrics", lyrics)
            args.putInt("type", type)
            args.putParcelable("word", word)
            fragment.arguments = args
            return fragment
        }
    }

    private fun readArgumentsAndBind() {
        // A missing type, song or lyrics value falls back to 0, empty or false.
        type = arguments?.getInt("type", 0)?:0
        song = arguments?.getString("song")?:""
        lyrics = arguments?.getBoolean("lyrics")?:false
        // Unlike the fields above, a missing word throws NullPointerException, so the fragment
        // must be built through newInstance. word has to be set here, before the bind calls below
        // read it.
        word = arguments?.getParcelable<WordEntity>("word")!!

        bindWordText()
        bindWordTranslated()
        bindKind(requireContext())
        bindDefinition()
        bindDefinitionTranslated()
        setupSoundButtons()
        this.requireBinding().headerLayout.setOnClickListener(onClick@{ v : View ->
            onWordClick(v)
            return@onClick
        })
    }

    override fun clearBindings() {
        binding = null
    }

    private fun requireBinding(): LottieItemBinding {
        checkNotNull(binding)
        return binding!!
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        this.binding = LottieItemBinding.inflate(inflater, container, false)
        return this.requireBinding().root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Only logs when the fragment is shown again; word must already be set by then.
            Logger.log("HELLO not hidden for " + word.word)
        }
    }

    // Called after the view is created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArgumentsAndBind()
    }

}
