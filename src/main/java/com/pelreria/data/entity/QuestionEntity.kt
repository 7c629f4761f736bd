/*
 * Holds a question, four answer strings, an optional fact and link, and an integer correct value.
 * Gson fills it through the SerializedName keys, and it is passed between Android components as a
 * Parcelable. The secondary constructor and writeToParcel must keep the same field order, and
 * CREATOR rebuilds instances from a parcel.
 */
package com.pelreria.data.entity

import com.google.gson.annotations.SerializedName

data class QuestionEntity(
        var id: String,
        @SerializedName("question")
        var question: String,
        @SerializedName("answer0")
        var answer0: String,
        @SerializedName("answer4")
        var answer1: String,
        @SerializedName("answer2")
        var answer2: String,
        @SerializedName("answer3")
        var answer3: String,
        @SerializedName("fact")
        var fact: String?,
        @SerializedName("link")
        var link: String?,
        @SerializedName("correct")
        var correct: Int) : android.os.Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! throws if any of the
     * first six strings comes back null, while fact and link may stay null.
     */
    constructor(parcel: android.os.Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(question)
        parcel.writeString(answer0)
        parcel.writeString(answer1)
        parcel.writeString(answer2)
        parcel.writeString(answer3)
        parcel.writeString(fact)
        parcel.writeString(link)
        parcel.writeInt(correct)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<QuestionEntity> {
        /**
         * Used by Android to unpack a parcel back into a QuestionEntity through the secondary
         * constructor.
         */
        override fun createFromParcel(parcel: android.os.Parcel): QuestionEntity {
            return QuestionEntity(parcel)
        }

        override fun newArray(size: Int): Array<QuestionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
