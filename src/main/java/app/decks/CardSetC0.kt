/*
 * Defines a small free deck of 15 card ids with a localized name read on each access and a
 * drawable icon; count and the cached idList both follow the set below.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A small free deck whose ids are not sorted. idList keeps the order written here.
 */
object CardSetC0: Category {
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_c0)

  override val iconRes: Int get() = R.drawable.icon_candy

  override fun isPremium(): Boolean = false

  /**
   * The set holds 15 distinct ids, so this is 15.
   */
  override val count: Int get() = ids.size

  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * "61190" is also in the wheat deck. Membership is not exclusive across decks.
   */
  override val ids: Set<String> = setOf(
    "17189",
    "17298",
    "31788",
    "44506",
    "27369",
    "60865",
    "62240",
    "27527",
    "27500",
    "61190",
    "62103",
    "73277",
    "69514",
    "58272",
    "69511"
  )
}
