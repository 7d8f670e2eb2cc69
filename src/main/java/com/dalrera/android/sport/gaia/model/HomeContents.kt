/*
 * Parcels the home screen's optional highlighted category index and its list of category tiles,
 * encoding the nullable index behind a flag so the reader can restore null.
 */
package com.dalrera.android.sport.gaia.model

import android.os.Parcel
import android.os.Parcelable

data class HomeContents(
    val highlightedCategoryIndex: Int?,
    val railList: List<MobileCategoryTile>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, followed by the value only when it is set
        if (highlightedCategoryIndex == null) {
            parcel.writeInt(0)
        } else {
            // For example, index 3 is written as 1 then 3, while null is written as a single 0.
            parcel.writeInt(1)
            parcel.writeInt(highlightedCategoryIndex)
        }
        // The tiles follow their count, which matches the loop in createFromParcel.
        parcel.writeInt(railList.size)
        railList.forEach { railRow ->
            railRow.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HomeContents> {
        override fun createFromParcel(parcel: Parcel): HomeContents = HomeContents(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            mutableListOf<MobileCategoryTile>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(MobileCategoryTile.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<HomeContents?> = arrayOfNulls(size)
    }
}
