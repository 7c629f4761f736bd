/*
 * Defines a fixed premium deck with a localized name, looked up on every read, and a drawable
 * icon. Its 43 ids live in one set that is built when the object loads. The list is copied from
 * that set on first read and shared afterwards.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A premium deck. Its count and list both come from the set below.
 */
object CardSetC1: Category {
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_c1)

  override val iconRes: Int get() = R.drawable.icon_crayon

  override fun isPremium(): Boolean = true

  /**
   * This returns 43. If "93436" were written twice, the set would keep one copy and this would
   * still be 43.
   */
  override val count: Int get() = ids.size

  /**
   * Built once from ids on first access.
   */
  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * Mostly ascending, but "93436" sits out of place. idList reproduces that exact position, since
   * setOf keeps insertion order.
   */
  override val ids: Set<String> = setOf(
    "13993",
    "14001",
    "15067",
    "24938",
    "26653",
    "30598",
    "32497",
    "37807",
    "37948",
    "49059",
    "49062",
    "55869",
    "56382",
    "59985",
    "60060",
    "60355",
    "60683",
    "93436",
    "62099",
    "63408",
    "64177",
    "64370",
    "65320",
    "65688",
    "65856",
    "65901",
    "65914",
    "66502",
    "67937",
    "68452",
    "69478",
    "72396",
    "75771",
    "76864",
    "77165",
    "77578",
    "77769",
    "77952",
    "84275",
    "84653",
    "87524",
    "91248",
    "91571"
  )
}
