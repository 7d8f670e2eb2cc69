/*
 * Holds the content of a discover entry and passes it between Android components through a Parcel.
 * The Parcel carries no field names, so writeToParcel and createFromParcel must handle the fields
 * in exactly the same order. An optional banner is sent as a 0/1 flag followed by its fields, and
 * each list is sent as a count followed by its items. getBackgroundImage picks an image from
 * imageList based on the screen shape.
 */
package com.dalrera.android.sport.gaia.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dalrera.android.services.common.ui.UiUtils
import com.dalrera.android.tv.v2.model.DrmMediaStream
import kotlinx.parcelize.parcelableCreator

data class Discover(
    val banner: DiscoverBanner?,
    val title: String?,
    val shortSynopsis: String?,
    val longSynopsis: String?,
    val actionButtonText: String?,
    val imageList: List<GaiaSportImage> = emptyList(),
    val videoList: List<DiscoverVideo> = emptyList(),
    val streamList: List<DrmMediaStream> = emptyList(),
    val portraitStreamList: List<DrmMediaStream> = emptyList()
) : Parcelable {
    /**
     * Returns the first match in list order, or null when nothing matches or imageList is empty.
     */
    fun getBackgroundImage(context: Context): GaiaSportImage? {
        // Wide layouts use the 16:9 background, the others a portrait one
        return if (UiUtils.isWideScreen(context) || UiUtils.isLandscape(context)) {
            imageList.firstOrNull { it.type.equals("background16p9", true) }
        } else {
            // Either type is accepted, and case is ignored, so for [background750p520,
            // background9p16] the 750p520 image wins because it comes first.
            imageList.firstOrNull { it.type.equals("background9p16", true) || it.type.equals("background750p520", true) }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 alone stands for no banner, while 1 is followed by the banner's own fields,
        // which createFromParcel reads only when the flag is non-zero.
        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(shortSynopsis)
        parcel.writeString(longSynopsis)
        parcel.writeString(actionButtonText)

        // Images and videos are written without their class names, so the reader must rebuild them
        // with each type's own creator.
        parcel.writeInt(imageList.size)
        imageList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(videoList.size)
        videoList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // writeParcelable also records each stream's class, so readParcelable can rebuild it with
        // this class's loader.
        parcel.writeInt(streamList.size)
        streamList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(portraitStreamList.size)
        portraitStreamList.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Discover> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Discover {
            val banner = if (parcel.readInt() == 0) null else DiscoverBanner.createFromParcel(parcel)
            val title = parcel.readString()
            val shortSynopsis = parcel.readString()
            val longSynopsis = parcel.readString()
            val actionButtonText = parcel.readString()

            // Each count bounds the loop that follows it, and a count of 0 yields an empty list.
            val imageCount = parcel.readInt()
            val imageList = mutableListOf<GaiaSportImage>()
            for (i in 0 until imageCount) {
                imageList.add(parcelableCreator<GaiaSportImage>().createFromParcel(parcel))
            }

            val videoCount = parcel.readInt()
            val videoList = mutableListOf<DiscoverVideo>()
            for (i in 0 until videoCount) {
                videoList.add(parcelableCreator<DiscoverVideo>().createFromParcel(parcel))
            }

            val streamCount = parcel.readInt()
            // readParcelable returns a nullable value, so items are collected as DrmMediaStream?
            // and cast to the non-null list type below, which the unchecked-cast suppression
            // covers.
            val streamList = mutableListOf<DrmMediaStream?>()
            for (i in 0 until streamCount) {
                streamList.add(parcel.readParcelable(Discover::class.java.classLoader))
            }
            val portraitStreamCount = parcel.readInt()
            val portraitStreamList = mutableListOf<DrmMediaStream?>()
            for (i in 0 until portraitStreamCount) {
                portraitStreamList.add(parcel.readParcelable(Discover::class.java.classLoader))
            }

            return Discover(
                banner,
                title,
                shortSynopsis,
                longSynopsis,
                actionButtonText,
                imageList,
                videoList,
                streamList as List<DrmMediaStream>,
                portraitStreamList as List<DrmMediaStream>
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Discover?> {
            return arrayOfNulls(size)
        }
    }
}
