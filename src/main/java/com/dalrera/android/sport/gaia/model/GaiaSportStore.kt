/*
 * Wraps a sport store's id, name, access flag, images and EPG channel id as a Parcelable, writing
 * fields in a fixed order that createFromParcel reads back in the same order.
 */
package com.dalrera.android.sport.gaia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GaiaSportStore(
    val id: String,
    val name: String?,
    val access: Boolean,
    val images: List<GaiaSportImage>,
    val channelEpgId: String?,
) : Parcelable {

    /**
     * Returns the url of the first image whose type equals "logo" ignoring case, or null when no
     * image matches.
     */
    val logoUrl: String? get() = images.find { it.type.equals("logo", ignoreCase = true) }?.url

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (access) 1 else 0)
        // The count prefix tells the reader how many images to rebuild before it reaches
        // channelEpgId.
        parcel.writeInt(images.size)
        images.forEach { image ->
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(channelEpgId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GaiaSportStore> {
        override fun createFromParcel(parcel: Parcel): GaiaSportStore = GaiaSportStore(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            mutableListOf<GaiaSportImage>().apply {
                val imageCount = parcel.readInt()
                repeat(imageCount) {
                    add(parcelableCreator<GaiaSportImage>().createFromParcel(parcel))
                }
            },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<GaiaSportStore?> = arrayOfNulls(size)
    }
}
