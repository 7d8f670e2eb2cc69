/*
 * Carries a mutable list of LiveStream plus two Long bounds across a Parcel, written and read by
 * hand. writeToParcel emits a count, then each stream, then startTs and endTs, and
 * RestartStreamsCreator reads them back in that same order, so the two must change together.
 */
package com.dalrera.android.tv.live.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.parcel.BinaryClassMarker

@BinaryClassMarker
data class RestartStreams(
    var streams: MutableList<LiveStream>,
    val startTs: Long,
    val endTs: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count written first tells the reader how many LiveStream records follow; an empty
        // list writes 0 and reads back as an empty ArrayList.
        dest.writeInt(streams.size)
        for (value in streams) {
            value.writeToParcel(dest, flags)
        }
        dest.writeLong(startTs)
        dest.writeLong(endTs)
    }

    public class RestartStreamsCreator : Parcelable.Creator<RestartStreams> {
        override fun createFromParcel(source: Parcel): RestartStreams = RestartStreams(
            run {
                val count =
                    source.readInt()
                ArrayList<LiveStream>(count).apply {
                    for (i in 0 until count) {
                        add(parcelableCreator<LiveStream>().createFromParcel(source))
                    }
                }
            },
            source.readLong(),
            source.readLong()
        )

        override fun newArray(size: Int): Array<RestartStreams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RestartStreams> = RestartStreamsCreator()
    }
}
