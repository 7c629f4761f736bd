/*
 * Wraps one WordEntity under the JSON key "word" and makes it Parcelable by handing both
 * directions to WordEntity's own parceling, so the wrapper writes nothing of its own.
 */
package com.pelreria.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WordEntityWrapper(
    @SerializedName("word")
    var word: WordEntity
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WordEntityWrapper> {
        /**
         * This must read exactly what writeToParcel wrote, which is only the word's fields.
         */
        override fun createFromParcel(parcel: Parcel): WordEntityWrapper {
            return WordEntityWrapper(
                WordEntity.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WordEntityWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        word.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
