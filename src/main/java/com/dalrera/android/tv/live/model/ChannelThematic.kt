/*
 * Pairs a thematic id with its name and writes both strings to a Parcel in that order.
 * ChannelThematicCreator reads them back in the same order to rebuild the object.
 */
package com.dalrera.android.tv.live.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.BinaryClassMarker

@BinaryClassMarker
data class ChannelThematic(val id: String,
                           val name: String) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    class ChannelThematicCreator : Parcelable.Creator<ChannelThematic> {

        /**
         * Both reads use !!, so a parcel holding a null in either slot throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ChannelThematic {
            return ChannelThematic(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChannelThematic?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelThematic> = ChannelThematicCreator()
    }
}
