/*
 * Describes one lyric word with its base forms, begin and end index and card ids. Gson fills it
 * from the JSON keys, and it passes between Android components as a Parcelable, written and read
 * back in the same field order.
 */
package com.pelreria.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LyricWord(
    @SerializedName("word")
    val word: String,

    @SerializedName("baseForms")
    val baseForms: List<String>,

    @SerializedName("beginIndex")
    val beginIndex: Int,

    @SerializedName("endIndex")
    val endIndex: Int,

    @SerializedName("cardIds")
    val cardIds: List<String>,
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // The write order must match the constructor argument order in createFromParcel, or values
    // would be read into the wrong fields.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(word)
        dest.writeStringList(baseForms)
        dest.writeInt(beginIndex)
        dest.writeInt(endIndex)
        dest.writeStringList(cardIds)
    }

    companion object CREATOR : Parcelable.Creator<LyricWord> {
        override fun createFromParcel(parcel: Parcel): LyricWord {
            return LyricWord(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<LyricWord?> {
            return arrayOfNulls(size)
        }
    }
}
