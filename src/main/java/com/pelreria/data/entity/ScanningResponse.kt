/*
 * Wraps a scanning result: a list of ConflictEntity conflicts, a category id and a list of
 * WordEntity missing items, filled by Gson and made Parcelable by hand. The constructor and
 * writeToParcel walk the fields in the same order, and each element is restored with a creator for
 * its own type.
 */
package com.pelreria.data.entity

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

import kotlinx.parcelize.parcelableCreator

data class ScanningResponse(@SerializedName("conflicts")
                       var conflicts: List<ConflictEntity>,
                       @SerializedName("categoryId")
                       var categoryId: String,
                       @SerializedName("missing")
                       var missing: List<WordEntity>) : android.os.Parcelable {
    // Each list is read as its size followed by its items
    constructor(parcel: android.os.Parcel) : this(
            List(parcel.readInt()) { parcelableCreator<ConflictEntity>().createFromParcel(parcel) },
            parcel.readString()!!,
            List(parcel.readInt()) { WordEntity.CREATOR.createFromParcel(parcel) }) {
    }

    /**
     * Order is conflicts, categoryId, missing. An empty list writes only a zero count, so the
     * constructor's List(0) builds an empty list. Elements write themselves in place with no type
     * marker, so each creator must read exactly what was written or later fields misalign.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(conflicts.size)
        conflicts.forEach { it -> it.writeToParcel(parcel,flags) }
        parcel.writeString(categoryId)
        parcel.writeInt(missing.size)
        missing.forEach { it -> it.writeToParcel(parcel,flags) }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<ScanningResponse> {
        override fun createFromParcel(parcel: android.os.Parcel): ScanningResponse {
            return ScanningResponse(parcel)
        }

        override fun newArray(size: Int): Array<ScanningResponse?> {
            return arrayOfNulls(size)
        }
    }


}
