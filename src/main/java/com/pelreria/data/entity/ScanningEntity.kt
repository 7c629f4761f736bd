/*
 * Carries a list of sentences and a hasMissing flag read from JSON by Gson. It is sent between
 * Android components as a Parcelable whose constructor reads back what writeToParcel writes, in
 * the same order.
 */
package com.pelreria.data.entity

import com.google.gson.annotations.SerializedName

data class ScanningEntity(
        @SerializedName("sentences")
        var sentences: List<String>,
        @SerializedName("hasMissing")
        var hasMissing : Boolean) : android.os.Parcelable {
    constructor(parcel: android.os.Parcel) : this(
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeStringList(sentences)
        // The Boolean is stored as an int, 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (hasMissing) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<ScanningEntity> {
        override fun createFromParcel(parcel: android.os.Parcel): ScanningEntity {
            return ScanningEntity(parcel)
        }

        override fun newArray(size: Int): Array<ScanningEntity?> {
            return arrayOfNulls(size)
        }
    }
}
