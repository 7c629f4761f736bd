/*
 * Defines a free deck of 15 card ids with a localized name looked up on each read and a drawable
 * icon; count and the cached idList both read the set below.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A small free deck. Some of its ids, for example "32750" and "73268", also appear in the angry
 * deck.
 */
object CardSetY0: Category {
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_y0)

  override val iconRes: Int get() = R.drawable.icon_young

  override fun isPremium(): Boolean = false

  /**
   * Equals the number of distinct entries below.
   */
  override val count: Int get() = ids.size

  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * The 15 literals are in ascending order, so count is 15 and idList starts with "14688".
   */
  override val ids: Set<String> = setOf(
    "14688",
    "15318",
    "15332",
    "31498",
    "32750",
    "35522",
    "44505",
    "58520",
    "63525",
    "64519",
    "64988",
    "65315",
    "73268",
    "73330",
    "87625"
  )
}
