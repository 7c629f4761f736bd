/*
 * Wraps a single string read from the JSON key response and makes it Parcelable, so one value can
 * be passed between Android components.
 */
package com.pelreria.data.entity

import com.google.gson.annotations.SerializedName

data class StringResponse(@SerializedName("response")
                          var response: String) : android.os.Parcelable {
    /**
     * The !! throws if the parcel yields a null string, since response is non-null.
     */
    constructor(parcel: android.os.Parcel) : this(parcel.readString()!!) {}

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(response)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<StringResponse> {
        override fun createFromParcel(parcel: android.os.Parcel): StringResponse {
            return StringResponse(parcel)
        }

        override fun newArray(size: Int): Array<StringResponse?> {
            return arrayOfNulls(size)
        }
    }
}
