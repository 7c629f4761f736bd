/*
 * Defines a fixed premium deck of 42 card ids whose name is looked up from resources on each read
 * and whose icon is a drawable reference. count and idList both derive from the set, and the list
 * is copied once and then reused, so editing the set is the only change needed to add or remove a
 * card.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A premium deck that keeps the Category default for isNew.
 */
object CardSetA1: Category {
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_a1)

  override val iconRes: Int get() = R.drawable.icon_genie

  override fun isPremium(): Boolean = true

  /**
   * The number of distinct ids. Duplicates in the literal would collapse.
   */
  override val count: Int get() = ids.size

  /**
   * Hands every caller the same list object. The copy happens on the first read of this property,
   * not when the object loads, and it holds all 42 ids.
   */
  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * Written in ascending order. Iteration and idList follow it because setOf keeps insertion
   * order.
   */
  override val ids: Set<String> = setOf(
    "13978",
    "14319",
    "14341",
    "17504",
    "17512",
    "21891",
    "23113",
    "23983",
    "24095",
    "24526",
    "24791",
    "25543",
    "26754",
    "27791",
    "31744",
    "31749",
    "49457",
    "49460",
    "55485",
    "60100",
    "61077",
    "62382",
    "65201",
    "65618",
    "66307",
    "67747",
    "67853",
    "68293",
    "70998",
    "71099",
    "71558",
    "72367",
    "72400",
    "74977",
    "75636",
    "80193",
    "85701",
    "87510",
    "87763",
    "88081",
    "90314",
    "93399"
  )
}
