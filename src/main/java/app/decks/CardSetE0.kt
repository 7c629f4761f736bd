/*
 * Defines a fixed premium deck of 40 card ids, flagged as new, with a localized name and a
 * drawable icon. count is the set's size, and idList is copied from the set once and then reused.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A premium deck flagged as new, with an unsorted id list.
 */
object CardSetE0: Category {
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_e0)

  override val iconRes: Int get() = R.drawable.icon_eye

  /**
   * Overrides the Category default of false, as the angry and cake decks do.
   */
  override val isNew: Boolean get() = true

  override fun isPremium(): Boolean = true

  /**
   * The set holds 40 distinct ids, so this returns 40.
   */
  override val count: Int get() = ids.size

  /**
   * Mirrors the set's insertion order, so the first card shown is the first id written.
   */
  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * Not sorted. Ids like "72136", "28165" and "25333" are also in the cake deck, and "60573" is in
   * the bench deck.
   */
  override val ids: Set<String> = setOf(
    "72482",
    "72137",
    "26907",
    "63220",
    "31666",
    "32487",
    "55441",
    "72136",
    "69897",
    "37828",
    "67506",
    "67897",
    "32793",
    "69061",
    "69055",
    "32488",
    "36685",
    "60573",
    "82166",
    "67801",
    "47282",
    "14024",
    "85800",
    "72125",
    "82210",
    "82233",
    "14017",
    "55945",
    "70112",
    "80153",
    "83235",
    "62303",
    "80740",
    "67803",
    "28165",
    "50120",
    "64664",
    "57547",
    "23654",
    "25333"
  )
}
