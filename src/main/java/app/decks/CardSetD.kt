/*
 * Defines a free deck of 134 card ids, with a name looked up from resources on each read and a
 * drawable icon. The set is built once when the object loads, and both count and the lazily copied
 * idList read from it, so the two can never disagree. Because ids are compared as strings, an id
 * here matches another deck's id only when the text is identical.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A free deck and the largest non-premium set shown.
 */
object CardSetD: Category {
  /**
   * Calls initSlow() and getString each time. The value is not cached, so repeated reads repeat
   * the lookup.
   */
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_d)

  override val iconRes: Int get() = R.drawable.icon_duck

  /**
   * Returns false, so this deck is free. Its 134 ids exceed the 114 of the crate deck, the other
   * large free set.
   */
  override fun isPremium(): Boolean = false

  /**
   * Counts distinct ids. Duplicate literals would silently shrink the count relative to the line
   * count.
   */
  override val count: Int get() = ids.size

  /**
   * The lazy list is created on first read and then reused. It preserves the written order.
   */
  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * Ascending order. A few ids, such as "30197" and "70747", also occur in the angry deck, so
   * shared cards appear in both.
   */
  override val ids: Set<String> = setOf(
    "14318",
    "14447",
    "14484",
    "14501",
    "14719",
    "14812",
    "15367",
    "15664",
    "15689",
    "15737",
    "15776",
    "15798",
    "15940",
    "16158",
    "18201",
    "18779",
    "19156",
    "19983",
    "20450",
    "20498",
    "23263",
    "23373",
    "23409",
    "23423",
    "24578",
    "24627",
    "24849",
    "26627",
    "26850",
    "27264",
    "27289",
    "27689",
    "27885",
    "28148",
    "28331",
    "30197",
    "30202",
    "31425",
    "31790",
    "32550",
    "34762",
    "34774",
    "36588",
    "37906",
    "38237",
    "38250",
    "38363",
    "38865",
    "38882",
    "41447",
    "47081",
    "47815",
    "48215",
    "48273",
    "48281",
    "48337",
    "48890",
    "48915",
    "49464",
    "49684",
    "51653",
    "52159",
    "53068",
    "55523",
    "55538",
    "55757",
    "56039",
    "56175",
    "56181",
    "57350",
    "57536",
    "57545",
    "58380",
    "58639",
    "59098",
    "59582",
    "59999",
    "60487",
    "61047",
    "61273",
    "61931",
    "62269",
    "62428",
    "63367",
    "64115",
    "64289",
    "64364",
    "64551",
    "64817",
    "64924",
    "66681",
    "66700",
    "66701",
    "66739",
    "67311",
    "67456",
    "67644",
    "67760",
    "68111",
    "68271",
    "68376",
    "69959",
    "70153",
    "70491",
    "70669",
    "70747",
    "71307",
    "73448",
    "74128",
    "74851",
    "75602",
    "75819",
    "76939",
    "77853",
    "78361",
    "79047",
    "79798",
    "80597",
    "80626",
    "80687",
    "80710",
    "80876",
    "81184",
    "81187",
    "81895",
    "81988",
    "83133",
    "84163",
    "84210",
    "84341",
    "84597",
    "87412",
    "89388",
    "91296"
  )
}
