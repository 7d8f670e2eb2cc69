/*
 * Uses the same layout as RestartStreams: a count-prefixed LiveStream list followed by startTs and
 * endTs, written and read by hand through a Parcel. The read order in TimeShiftStreamsCreator must
 * mirror writeToParcel field for field.
 */
package com.dalrera.android.tv.live.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.parcel.BinaryClassMarker

@BinaryClassMarker
data class TimeShiftStreams(
    var streams: MutableList<LiveStream>,
    val startTs: Long,
    val endTs: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(streams.size)
        for (value in streams) {
            value.writeToParcel(dest, flags)
        }
        dest.writeLong(startTs)
        dest.writeLong(endTs)
    }

    public class TimeShiftStreamsCreator : Parcelable.Creator<TimeShiftStreams> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the list block consumes the
         * count and every stream before the two readLong calls take startTs and then endTs.
         */
        override fun createFromParcel(source: Parcel): TimeShiftStreams = TimeShiftStreams(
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

        override fun newArray(size: Int): Array<TimeShiftStreams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TimeShiftStreams> = TimeShiftStreamsCreator()
    }
}
