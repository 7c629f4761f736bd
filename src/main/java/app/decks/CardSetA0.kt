/*
 * Defines a fixed premium deck marked new, with a localized name and an icon resource. The name is
 * looked up on every read, while the id set is built once when the object loads. count reads the
 * set's size and idList returns a list copied from the set on first use and then kept, so both
 * always agree with the set.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * A premium deck flagged as new. Its name comes from a string resource on each read.
 */
object CardSetA0: Category {
  override val name: String
    get() = PelreriaApplication.initSlow().getString(R.string.deck_set_a0)

  override val iconRes: Int get() = R.drawable.icon_angry

  /**
   * Overrides the Category default of false, as the eye and cake decks also do.
   */
  override val isNew: Boolean get() = true

  override fun isPremium(): Boolean = true

  /**
   * The set holds 40 distinct strings, including the suffixed "84393-1", so this returns 40.
   */
  override val count: Int get() = ids.size

  /**
   * A cached list in the written, unsorted order of ids.
   */
  override val idList: List<String> get() = lazyIdList

  // List copy of ids, built on first use
  private val lazyIdList: List<String> by lazy { ids.toList() }

  /**
   * Ids can overlap with other decks. "32750" and "73268" are also in the young deck, and suffixed
   * ids like "84393-1" are distinct strings.
   */
  override val ids: Set<String> = setOf(
    "49093",
    "62392",
    "22637",
    "17596",
    "32750",
    "62838",
    "73268",
    "20954",
    "26497",
    "30203",
    "62457",
    "70747",
    "30197",
    "72468",
    "62266",
    "58366",
    "20311",
    "30206",
    "85627",
    "36681",
    "20198",
    "73254",
    "55780",
    "32535",
    "67838",
    "83455",
    "21874",
    "29590",
    "24985",
    "14528",
    "31711",
    "67593",
    "80576",
    "84393-1",
    "64960",
    "24793",
    "77760",
    "48545",
    "62686",
    "68615"
  )
}
