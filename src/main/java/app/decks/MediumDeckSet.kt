/*
 * Defines the medium deck category as 85 string ids held in ascending order, featured, with a
 * medium icon; name, set, list and count all derive from the one ids literal, so adding or
 * removing an entry there updates every view.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

object MediumDeckSet: Category {
    /**
     * Resolved through the application object on every read rather than cached in a field when the
     * object initializes.
     */
    override val name: String get() = PelreriaApplication.initSlow().getString(R.string.deck_category_medium)
    /**
     * The literal is in ascending order and setOf preserves insertion order, so items comes out
     * sorted; an entry added out of sequence would appear out of sequence.
     */
    override val ids = setOf(
            "14141",
            "14440",
            "14777",
            "15322",
            "15401",
            "15698",
            "15732",
            "15749",
            "15752",
            "15852",
            "16191",
            "16241",
            "16487",
            "19620",
            "20198",
            "21770",
            "22738",
            "23736",
            "24943",
            "26927",
            "28083",
            "28127",
            "29775",
            "32535",
            "36681",
            "37302",
            "38103",
            "38246",
            "38287",
            "41177",
            "41572",
            "42891",
            "44484",
            "47399",
            "54805",
            "57297",
            "57798",
            "57818",
            "58905",
            "60630",
            "62496",
            "63017",
            "63524",
            "64487",
            "65480",
            "66031",
            "66104",
            "67596",
            "68641",
            "69448",
            "71281",
            "71304",
            "72135",
            "72146",
            "72475",
            "72477",
            "72622",
            "72803",
            "73353",
            "73514",
            "73961",
            "74078",
            "74179",
            "74863",
            "77615",
            "78812",
            "83344",
            "83455",
            "83465",
            "83500",
            "83564",
            "83662",
            "83663",
            "83709",
            "84040",
            "84276",
            "85161",
            "85627",
            "86663",
            "87410",
            "87604",
            "87803",
            "89184",
            "89192",
            "91699"
    )
    /**
     * The copy is made on first read and reused afterwards.
     */
    override val items by lazy { ids.toList() }
    override fun isFeatured() = true
    override val iconRes get() = R.drawable.ic_category_medium
    override val count get() = ids.size
}
