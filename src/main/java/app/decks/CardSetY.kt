/*
 * Defines a fixed deck of 43 card ids with a localized name and a drawable icon, marked both new
 * and premium. count and the once-built idList come from the set, so the hand-written order below
 * is the order callers get.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Marked both new and premium. Decks that do not override isNew use the Category default.
 */
object CardSetY: Category {
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_y)

  override val iconRes: Int get() = R.drawable.icon_cake

  override val isNew: Boolean get() = true

  override fun isPremium(): Boolean = true

  /**
   * The set holds 43 distinct strings, three of them with a "-1" suffix ("64133-1", "23510-1",
   * "26005-1"), so this returns 43.
   */
  override val count: Int get() = ids.size

  /**
   * Follows the written order of ids. That order is not sorted here, so the list is not sorted
   * either.
   */
  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * Unsorted on purpose or not, the order is kept. Several ids, such as "14142", are shared with
   * the bench deck.
   */
  override val ids: Set<String> = setOf(
    "14142",
    "71624",
    "27373",
    "61389",
    "64133-1",
    "57276",
    "71115",
    "28165",
    "13977",
    "90233",
    "36677",
    "14804",
    "65568",
    "53992",
    "62459",
    "72136",
    "25333",
    "62830",
    "27100",
    "28153",
    "62511",
    "60094",
    "32356",
    "71314",
    "65066",
    "14021",
    "70775",
    "28030",
    "60941",
    "93429",
    "14113",
    "62256",
    "58204",
    "68544",
    "84497",
    "58277",
    "14025",
    "62772",
    "68582",
    "23510-1",
    "26005-1",
    "62472",
    "23269"
  )
}
