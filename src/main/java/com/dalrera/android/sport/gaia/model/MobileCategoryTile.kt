/*
 * Holds a category tile's name plus a preview and an action, each a type and an id, and flattens
 * it to and from an Android Parcel. writeToParcel and Creator.createFromParcel must walk the
 * fields in the same order, and each nullable enum is written as an int flag: 0 for null, or 1
 * followed by the constant's name.
 */
package com.dalrera.android.sport.gaia.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.BinaryClassMarker

@BinaryClassMarker
data class MobileCategoryTile(
    val name: String? = null,
    val previewType: MobileCategoryTileType? = null,
    val previewId: String? = null,
    val actionType: MobileCategoryTileType? = null,
    val actionId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The flag lets the reader tell null from a value; on read, valueOf throws if the stored
        // name is not a MobileCategoryTileType constant.
        if (previewType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(previewType.name)
        }
        dest.writeString(previewId)
        if (actionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(actionType.name)
        }
        dest.writeString(actionId)
    }

    class Creator : Parcelable.Creator<MobileCategoryTile> {
        override fun createFromParcel(parcel: Parcel): MobileCategoryTile {
            return MobileCategoryTile(
                name = parcel.readString(),
                previewType = if (parcel.readInt() == 0) null else MobileCategoryTileType.valueOf(parcel.readString()!!),
                previewId = parcel.readString(),
                actionType = if (parcel.readInt() == 0) null else MobileCategoryTileType.valueOf(parcel.readString()!!),
                actionId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MobileCategoryTile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileCategoryTile> = Creator()
    }
}
