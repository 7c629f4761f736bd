/*
 * Extends the base listener and the CardListFragment contract with card callbacks: word batches,
 * conjugations, errors, favorite toggling and the activity used for sharing.
 */
package app.study

import androidx.fragment.app.FragmentActivity
import app.congrats.BaseWordListener
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.data.entity.WordEntity
import congrats.CardListFragment

/**
 * The card study screen as its presenter and its card adapter see it.
 */
interface CardsView : BaseWordListener, CardListFragment {

    /**
     * Receives the raw Throwable, so the screen decides how to word the failure.
     */
    fun showError(error: Throwable)

    /** The next set of cards; null or empty when nothing matched. */
    fun showWords(words: List<WordEntity>?)

    fun showConjugations(conjugations: List<ConjugationEntity>)

    /** The activity a card's share link is sent from. */
    fun shareTarget(): FragmentActivity

    /** A tap on the card's word. */
    fun toggleFavorite(word: WordEntity)
}
