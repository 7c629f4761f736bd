/*
 * Defines a fixed premium deck of 80 card ids with a resource-based name and a drawable icon.
 * Every derived value comes from the one set: count is its size, and idList is a list copied from
 * it the first time idList is read, then returned unchanged. The name, by contrast, is never
 * cached.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A premium deck. Here lazyIdList is declared after ids, which is harmless because the lazy block
 * runs only on first access, after the object is initialized.
 */
object CardSetB: Category {
  /**
   * Calls initSlow() and getString on every read. Nothing is stored, so a caller reading the name
   * repeatedly repeats the lookup each time.
   */
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_b)

  override val iconRes: Int get() = R.drawable.icon_bench

  override fun isPremium(): Boolean = true

  /**
   * The set holds 80 distinct ids, so this returns 80. Beyond the ids named above the set, "62830"
   * also sits in the cake deck and "60573" in the eye deck.
   */
  override val count: Int get() = ids.size

  /**
   * Cached on first use and returned unchanged afterwards, in the order ids are written.
   */
  override val idList: List<String> get() = lazyIdList

  /**
   * Ascending order. Shares ids such as "14142", "60094" and "62511" with the cake deck, so a card
   * can belong to both.
   */
  override val ids: Set<String> = setOf(
    "14142",
    "15168",
    "15491",
    "15537",
    "15696",
    "15769",
    "15836",
    "16298",
    "17160",
    "17161",
    "17423",
    "20195",
    "22128",
    "24587",
    "25367",
    "25581",
    "25679",
    "26854",
    "27718",
    "27872",
    "28026",
    "28323",
    "28378",
    "28388",
    "36700",
    "37605",
    "40293",
    "42816",
    "48896",
    "49270",
    "49458",
    "50059",
    "52568",
    "55656",
    "56470",
    "57277",
    "57304",
    "57323",
    "58168",
    "58809",
    "60094",
    "60573",
    "61823",
    "62506",
    "62511",
    "62512",
    "62830",
    "64484",
    "64611",
    "65175",
    "66181",
    "67483",
    "68801",
    "69181",
    "69521",
    "69987",
    "70599",
    "71032",
    "71280",
    "72145",
    "72149",
    "72193",
    "72392",
    "72442",
    "72474",
    "72527",
    "73251",
    "73252",
    "73458",
    "77144",
    "83172",
    "83239",
    "83467",
    "83602",
    "84071",
    "85529",
    "85713",
    "87650",
    "88353",
    "88405"
  )

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }
}
