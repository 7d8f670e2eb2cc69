/*
 * Status carries an action, an optional message and url, and two counts across Parcel boundaries.
 * writeToParcel flattens the fields in a fixed order, and Creator rebuilds an instance by reading
 * them back in that same order.
 */
package com.dalrera.android.services.common.api.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RestrictTo
import app.parcel.BinaryClassMarker

/**
 * Generic status
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@BinaryClassMarker
data class Status(
    /** Status action */
    val action: StatusAction,
    /** Optional message for the status */
    val message: String?,
    /** Optional url for the status */
    val url: String?,
    /** Number for the status */
    val count: Int,
    /** Number to display for the status */
    var displayCount: Int = 0
) : Parcelable {

    override fun toString(): String {
        return ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The enum goes in by its name, so renaming a StatusAction constant makes valueOf
            // throw when reading that name back.
            writeString(action.name)
            writeString(message)
            writeString(url)
            writeInt(count)
            writeInt(displayCount)
        }
    }

    /** Describe */
    override fun describeContents(): Int {
        return 0
    }

    /** Creator */
    class Creator : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            // The reads must mirror writeToParcel exactly (action, message, url, count,
            // displayCount), or values land in the wrong fields.
            return Status(
                StatusAction.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Status> = Creator()
    }
}
