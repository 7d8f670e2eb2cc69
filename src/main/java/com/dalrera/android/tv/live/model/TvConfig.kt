/*
 * Parcels three department and zip strings followed by a count-prefixed list of TvChannelsConfig.
 * Each channel entry is written by its own writeToParcel and read back through
 * TvChannelsConfig.CREATOR, so this record's layout nests that class's layout inside it.
 */
package com.dalrera.android.tv.live.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.BinaryClassMarker

@BinaryClassMarker
data class TvConfig(
    val departmentCode: String,
    val departmentName: String,
    val zipCode: String,
    val tvChannels: List<TvChannelsConfig>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(departmentCode)
        dest.writeString(departmentName)
        dest.writeString(zipCode)
        dest.writeInt(tvChannels.size)
        for (value in tvChannels) {
            value.writeToParcel(dest, flags)
        }
    }

    public class TvConfigCreator : Parcelable.Creator<TvConfig> {
        override fun createFromParcel(source: Parcel): TvConfig = TvConfig(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            run {
                val count =
                    source.readInt()
                ArrayList<TvChannelsConfig>(count).apply {
                    for (i in 0 until count) {
                        add(TvChannelsConfig.CREATOR.createFromParcel(source))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<TvConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TvConfig> = TvConfigCreator()
    }
}
