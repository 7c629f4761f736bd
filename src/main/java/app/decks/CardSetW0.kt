/*
 * Defines a free deck of 77 card ids with a drawable icon and a name looked up from resources on
 * each read. The set is fixed when the object loads. count reads its size, and idList copies it
 * into a list the first time it is read.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A free deck of card ids. Its name is resolved each time it is read.
 */
object CardSetW0: Category {
  /**
   * Not cached; each read calls initSlow() and getString again.
   */
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_w0)

  override val iconRes: Int get() = R.drawable.icon_tree

  /**
   * Returns false, so the deck is free. For the 77 ids below, count is 77.
   */
  override fun isPremium(): Boolean = false

  /**
   * The count comes from the set, so duplicate literals below count once.
   */
  override val count: Int get() = ids.size

  /**
   * The list is built once on first access and then shared. Changing ids later would not reach it.
   */
  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * Kept in ascending order only by convention. Iteration follows the written order, so reordering
   * here reorders idList.
   */
  override val ids: Set<String> = setOf(
    "14317",
    "14514",
    "15308",
    "15626",
    "15729",
    "15788",
    "15809",
    "19647",
    "25023",
    "25027",
    "25565",
    "25670",
    "26325",
    "27263",
    "32552",
    "35919",
    "37633",
    "38168",
    "40096",
    "40249",
    "40387",
    "40605",
    "45185",
    "48692",
    "49232",
    "49237",
    "55271",
    "55297",
    "55600",
    "57814",
    "57821",
    "58167",
    "58248",
    "58816",
    "60563",
    "62037",
    "62173",
    "62821",
    "62974",
    "63561",
    "63774",
    "64567",
    "64919",
    "65127",
    "65261",
    "65474",
    "65476",
    "66137",
    "66552",
    "66760",
    "67704",
    "67730",
    "68444",
    "68449",
    "69129",
    "69166",
    "69167",
    "69398",
    "69863",
    "72859",
    "72866",
    "72977",
    "73029",
    "73240",
    "73831",
    "75583",
    "78202",
    "78325",
    "82475",
    "85014",
    "85300",
    "85310",
    "85321",
    "86862",
    "87090",
    "90047",
    "90816"
  )
}
