/*
 * Defines a free deck of 114 card ids with a drawable icon and a name read from resources. All
 * derived values go through the one set below: count reads its size, and idList returns a list
 * copied from it on first use, so editing the literals updates both. The object keeps the Category
 * defaults for isNew, id and the other flags.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A fixed deck of card ids. The name is looked up from string resources on every read, so it
 * follows the current locale.
 */
object CardSetU : Category {
  /**
   * initSlow() is called on every read before getString, so code that reads the name in a loop
   * repeats both calls each time.
   */
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_u)

  override val iconRes: Int get() = R.drawable.icon_crate

  /**
   * Returns false, so the deck is free. Of the 114 ids, "58055-1" is the only suffixed one, and it
   * would not match a plain "58055" elsewhere.
   */
  override fun isPremium(): Boolean = false

  /**
   * The count is the number of distinct ids. setOf drops duplicates, so a repeated entry does not
   * raise it.
   */
  override val count: Int get() = ids.size

  /**
   * Returns the same cached list on every call, in the order the ids are written below.
   */
  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * Ids are strings, not numbers, so a suffix such as "-1" stays part of the id. setOf keeps
   * insertion order, which idList relies on.
   */
  override val ids: Set<String> = setOf(
    "14326",
    "14808",
    "15006",
    "15285",
    "15661",
    "15804",
    "15826",
    "15874",
    "16012",
    "16201",
    "16749",
    "17147",
    "17252",
    "17878",
    "22165",
    "24004",
    "24489",
    "24507",
    "24645",
    "24899",
    "25004",
    "25016",
    "26149",
    "26750",
    "26761",
    "30191",
    "31329",
    "31746",
    "31747",
    "35570",
    "35571",
    "36849",
    "37202",
    "37412",
    "37649",
    "37993",
    "38052",
    "41899",
    "44486",
    "45034",
    "46636",
    "47008",
    "54965",
    "56330",
    "56774",
    "57173",
    "58055-1",
    "58147",
    "58233",
    "59309",
    "59426",
    "59996",
    "60332",
    "61187",
    "61415",
    "62061",
    "62082",
    "62253",
    "62389",
    "62486",
    "62491",
    "62493",
    "62528",
    "63619",
    "63642",
    "65087",
    "65200",
    "65504",
    "65533",
    "65559",
    "65785",
    "66282",
    "66583",
    "66592",
    "66798",
    "66947",
    "67234",
    "67477",
    "68966",
    "69014",
    "69179",
    "69484",
    "69671",
    "69947",
    "70171",
    "70994",
    "71278",
    "71288",
    "71462",
    "71473",
    "71489",
    "71694",
    "72755",
    "73063",
    "73065",
    "74890",
    "74949",
    "76810",
    "78128",
    "82141",
    "83327",
    "84078",
    "84130",
    "84906",
    "88648",
    "90061",
    "90485",
    "90786",
    "90875",
    "91148",
    "91328",
    "91616",
    "91680",
    "91824"
  )
}
