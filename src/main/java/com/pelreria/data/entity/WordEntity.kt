/*
 * Holds a word record of ten required fields and eleven nullable Strings, filled from JSON by Gson
 * and passed between Android components as a Parcel. writeToParcel writes the fields one by one in
 * constructor order, and Creator.createFromParcel reads them back by position into the same
 * constructor, so both lists must change together. The examples, originWord and example
 * translations may travel as null.
 */
package com.pelreria.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WordEntity(
        var id: String,
        @SerializedName("frequency")
        var frequency: Int,
        var word: String,
        @SerializedName("wordTranslated")
        var wordTranslated: String,
        var definition: String,
        @SerializedName("definitionTranslated")
        var definitionTranslated: String,
        var grade: String,
        var link: String,
        var kind: String,
        var type: String,
        @SerializedName("example0") var example0: String?,
        @SerializedName("example1") var example1: String?,
        @SerializedName("example2") var example2: String?,
        @SerializedName("example3") var example3: String?,
        @SerializedName("example4") var example4: String?,
        @SerializedName("originWord") var originWord: String?,
        @SerializedName("exampleTranslated0")
        var exampleTranslated0: String?, @SerializedName("exampleTranslated1") var exampleTranslated1: String?,
        @SerializedName("exampleTranslated2") var exampleTranslated2: String?, @SerializedName("exampleTranslated3") var exampleTranslated3: String?,
        @SerializedName("exampleTranslated4") var exampleTranslated4: String?
): Parcelable{
        /**
         * Returning 0 declares that no file descriptors are written.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeInt(frequency)
                dest.writeString(word)
                dest.writeString(wordTranslated)
                dest.writeString(definition)
                dest.writeString(definitionTranslated)
                dest.writeString(grade)
                dest.writeString(link)
                dest.writeString(kind)
                dest.writeString(type)

                // From here every field is nullable; writeString records a null so that readString
                // returns null on the reading side.
                dest.writeString(example0)
                dest.writeString(example1)
                dest.writeString(example2)
                dest.writeString(example3)
                dest.writeString(example4)
                // originWord sits between the examples and their translations, matching the
                // constructor position the Creator relies on.
                dest.writeString(originWord)
                dest.writeString(exampleTranslated0)
                dest.writeString(exampleTranslated1)
                dest.writeString(exampleTranslated2)
                dest.writeString(exampleTranslated3)
                dest.writeString(exampleTranslated4)

        }

        class Creator : Parcelable.Creator<WordEntity> {

                /**
                 * Reads in write order: one String, one Int, eight Strings forced non-null with
                 * !!, which throws if any came back null, then eleven nullable Strings passed
                 * straight through.
                 */
                override fun createFromParcel(parcel: Parcel): WordEntity
                        = WordEntity(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString())

                /**
                 * Returns an array of nulls that the caller fills.
                 */
                override fun newArray(size: Int): Array<WordEntity?> = arrayOfNulls(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WordEntity> = Creator()
        }
}
