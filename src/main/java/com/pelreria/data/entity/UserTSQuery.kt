/*
 * Holds a user id with five Long values under Gson JSON names and carries them through Android
 * Parcels; writeToParcel and Creator.createFromParcel must keep one field order.
 */
package com.pelreria.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserTSQuery (
        @SerializedName("id")
        val id: String,
        @SerializedName("ts_base") var ts_base: Long,
        @SerializedName("ts_lvl") var ts_lvl: Long,
        @SerializedName("ts_categories") var ts_categories: Long,
        @SerializedName("ts_favorites") var ts_favorites: Long,
        @SerializedName("ts_blocked") var ts_blocked: Long
) : Parcelable{
        /**
         * Gives a fresh instance for a user with all five Long values set to 0.
         */
        constructor(userId: String): this(userId, 0, 0,0,0,0)

        override fun describeContents(): Int = 0

        /**
         * Writes the id, then the five Longs in constructor order; the Creator reads them back by
         * position, so reordering either side shifts every value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeLong(ts_base)
                dest.writeLong(ts_lvl)
                dest.writeLong(ts_categories)
                dest.writeLong(ts_favorites)
                dest.writeLong(ts_blocked)
        }

        class Creator : Parcelable.Creator<UserTSQuery> {
                /**
                 * readString()!! throws if the id came back null.
                 */
                override fun createFromParcel(parcel: Parcel): UserTSQuery
                        = UserTSQuery(parcel.readString()!!, parcel.readLong(), parcel.readLong(),parcel.readLong(), parcel.readLong(), parcel.readLong())

                override fun newArray(size: Int): Array<UserTSQuery?> = arrayOfNulls(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UserTSQuery> = Creator()
        }

}
