/*
 * Writes a banner's three optional strings and optional color to a Parcel in a fixed order, and
 * createFromParcel reads them back in that same order.
 */
package com.dalrera.android.sport.gaia.model

import android.os.Parcel
import android.os.Parcelable

data class DiscoverBanner(
    val category: String?,
    val eventDate: String?,
    val logo: String?,
    val color: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(eventDate)
        parcel.writeString(logo)
        // A null color writes only 0, while a color of 5 writes 1 and then 5, so a real color of 0
        // still survives the round trip.
        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(color)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoverBanner> {
        override fun createFromParcel(parcel: Parcel): DiscoverBanner {
            // Kotlin evaluates arguments left to right, which keeps the reads in write order.
            return DiscoverBanner(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DiscoverBanner?> {
            return arrayOfNulls(size)
        }
    }
}
