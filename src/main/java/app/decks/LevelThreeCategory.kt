/*
 * Holds the fixed set of word ids for level three as a singleton Category. It keeps the same shape
 * as level one: a set of string ids, a list copied from it once, and a count taken from the set.
 * The name comes from a string resource, and the category is never locked.
 */
package app.decks

import com.pelreria.PelreriaApplication
import com.pelreria.R

/**
 * Contains the IDs, count and name for level three category.
 */
object LevelThreeCategory : Category {

    // Level three category words
    override val ids = setOf(
        "13955",
        "13969",
        "15437",
        "15679",
        "15740",
        "17160",
        "17987",
        "18772",
        "19844",
        "20187",
        "21822",
        "23474",
        "24522",
        "24538",
        "25013",
        "25303",
        "25620",
        "25986",
        "26701",
        "28826",
        "28949",
        "29729",
        "29777",
        "30920",
        "31739",
        "34978",
        "35968",
        "35970",
        "36678",
        "37238",
        "37244",
        "37691",
        "38196",
        "42858",
        "46806",
        "47246",
        "47546",
        "49310",
        "50034",
        "50946",
        "52535",
        "53853",
        "58298",
        "59251",
        "60092",
        "60632",
        "61051",
        "61283",
        "61846",
        "62517",
        "62519",
        "62525",
        "63136",
        "63751",
        "64081",
        "64469",
        "64543",
        "65106",
        "65352",
        "65644",
        "65779",
        "65890",
        "65892",
        "66279",
        "66370",
        "66453",
        "67552",
        "67586",
        "68235",
        "68281",
        "68916",
        "69304",
        "69318",
        "70341",
        "70434",
        "70724",
        "70794",
        "70799",
        "70836",
        "70865",
        "71373",
        "71474",
        "71490",
        "71749",
        "72140",
        "72173",
        "72184",
        "72524",
        "72719",
        "73246",
        "73353",
        "76085",
        "77236",
        "77276",
        "77822",
        "78685",
        "81941",
        "82436",
        "82450",
        "82465",
        "82754", "84542", "84806", "84807", "85340", "85360", "87608", "88409",
        "88600",
        "89135",
        "89512",
        "90416", "91098", "91772", "92072", "92129"
    )

    /**
     * The list is made on the first call and then cached, so every getWords call returns the same
     * instance. Because setOf keeps insertion order, the words come out in the order they are
     * written above.
     */
    private val lazyIds by lazy {
        ids.toList()
    }

    /**
     * Returns the cached list instead of copying the set on each call.
     */
    override fun getWords() = lazyIds


    /**
     * This is the size of the set, so any repeated id in the literal is counted only once.
     */
    override val count: Int
        get() = ids.size

    /**
     * The string resource is looked up on each access through PelreriaApplication.initSlow(), not
     * stored.
     */
    override val name: String
        get() = PelreriaApplication.initSlow().getString(R.string.level_3)

    override val iconRes get() = R.drawable.btn_level_3

    /**
     * Level three is always open, unlike PremiumCategory and SpecialCategory.
     */
    override fun isLocked(): Boolean = false

}
