/*
 * Parcels two strings and an Int score in a fixed order that TvChannelsConfigCreator reads back in
 * the same order.
 */
package com.dalrera.android.tv.live.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.BinaryClassMarker

@BinaryClassMarker
data class TvChannelsConfig(
    val epgId: String,
    val serviceId: String,
    val score: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(epgId)
        dest.writeString(serviceId)
        dest.writeInt(score)
    }

    public class TvChannelsConfigCreator : Parcelable.Creator<TvChannelsConfig> {
        /**
         * The !! makes reading throw NullPointerException if the Parcel yields null for either
         * string, so epgId and serviceId must be written non-null, which their non-null types
         * require.
         */
        override fun createFromParcel(source: Parcel): TvChannelsConfig = TvChannelsConfig(
            source.readString()!!,
            source.readString()!!,
            source.readInt()
        )

        override fun newArray(size: Int): Array<TvChannelsConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TvChannelsConfig> = TvChannelsConfigCreator()
    }
}
