/*
 * Holds an image's type and url and parcels them as two strings, type first. LiveImageCreator
 * reads them back in that order, and Channel relies on both sides when it writes and reads its
 * images.
 */
package com.dalrera.android.tv.live.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.BinaryClassMarker

@BinaryClassMarker
data class LiveImage(var type: String, var url: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveImage> = LiveImageCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
    }

    class LiveImageCreator : Parcelable.Creator<LiveImage> {

        /**
         * A null in either slot fails the !! and throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): LiveImage {
            return LiveImage(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LiveImage?> {
            return arrayOfNulls(size)
        }
    }
}
