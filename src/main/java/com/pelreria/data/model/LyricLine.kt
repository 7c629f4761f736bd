/*
 * Models one timed lyric line with its words, text variants and card ids. Gson fills it from JSON
 * by the serialized names, and it can be passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must keep the same field order: two floats, a word count and
 * then each word, four strings, then the id list.
 */
package com.pelreria.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LyricLine(
    @SerializedName("startTime")
    val startTime: Float,
    @SerializedName("endTime")
    val endTime: Float,
    @SerializedName("words")
    val words: List<LyricWord>,
    @SerializedName("sentence")
    val sentence: String,
    @SerializedName("roman")
    val roman: String,
    @SerializedName("translation")
    val translation: String,
    @SerializedName("explanation")
    val explanation: String,
    @SerializedName("cardIds")
    var cardIds: List<String>
): Parcelable{
    constructor() : this(0f, 0f, listOf(), "", "","", "",listOf())
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {


        parcel.writeFloat(startTime!!)
        parcel.writeFloat(endTime!!)
        // The count goes first so createFromParcel knows how many LyricWord entries follow.
        parcel.writeInt(words.size)
        // Write each LyricWord to parcel
        for (word in words) {
            word.writeToParcel(parcel, flags)
        }
        parcel.writeString(sentence)
        parcel.writeString(roman)
        parcel.writeString(translation)
        parcel.writeString(explanation)
        parcel.writeStringList(cardIds)

    }
    companion object CREATOR : Parcelable.Creator<LyricLine> {
        override fun createFromParcel(parcel: Parcel): LyricLine {
            val startTime = parcel.readFloat()
            val endTime = parcel.readFloat()
            val wordCount = parcel.readInt()
            val words = mutableListOf<LyricWord>()
            // Each read relies on LyricWord.CREATOR consuming exactly what LyricWord.writeToParcel
            // wrote.
            repeat(wordCount) {
                words.add(LyricWord.CREATOR.createFromParcel(parcel))
            }
            // Strings are read in the order they were written, and a null read throws through !!.
            return LyricLine(startTime, endTime, words,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<LyricLine?> {
            return arrayOfNulls(size)
        }
    }
}
