/*
 * Holds six nullable display and link strings for an offer and makes them Parcelable. The Parcel
 * constructor reads the strings in the same order that writeToParcel writes them, and CREATOR
 * rebuilds instances from a Parcel through that constructor.
 */
package com.dalrera.android.sport.cdn.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Multi session offer model.
 *
 */
data class MultiSessionOffer(
    val offer : String?,
    val imageUrl : String?,
    val title: String?,
    val subtitle: String?,
    val message: String?,
    val redirectUrl: String?
) : Parcelable {
    /**
     * All fields are strings, so if the read order drifts from the write order, values land
     * silently in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offer)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(message)
        parcel.writeString(redirectUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<MultiSessionOffer> {
        override fun createFromParcel(parcel: Parcel): MultiSessionOffer {
            return MultiSessionOffer(parcel)
        }

        override fun newArray(size: Int): Array<MultiSessionOffer?> {
            return arrayOfNulls(size)
        }
    }
}
