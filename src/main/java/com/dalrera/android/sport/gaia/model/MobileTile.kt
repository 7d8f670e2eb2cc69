/*
 * Describes a sport tile with its identity, text, optional times and duration, images and media
 * streams, and picks images by their type string for display. The image getters match
 * GaiaSportImage.type case-insensitively, and the background and thumbnail choices depend on
 * UiUtils feature checks made with the given Context. The tile also flattens itself to and from an
 * Android Parcel. writeToParcel and Creator.createFromParcel share one field order: nullable
 * values carry a 0/1 presence flag, and each list is written as a count followed by its items.
 */
package com.dalrera.android.sport.gaia.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.parcel.BinaryClassMarker
import com.dalrera.android.services.common.ui.UiUtils
import com.dalrera.android.tv.v2.model.DrmMediaStream
import kotlinx.parcelize.parcelableCreator

@BinaryClassMarker
data class MobileTile(
    val id: String? = null,
    val type: MobileTileType? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val duration: Int? = null,
    val imageList: List<GaiaSportImage> = emptyList(),
    val mediaList: List<DrmMediaStream> = emptyList()
) : Parcelable {

    /**
     * Returns the background image [GaiaSportImage] for the tile
     */
    fun getBackgroundImage(context: Context): GaiaSportImage? {
        // The feature checks run in order, so feature one wins when both features are enabled.
        // Each branch falls back to the last image when no type matches, or returns null
        // if imageList is empty.
        return when {
            UiUtils.isFeatureOneEnabled(context) -> {
                // For feature 1, background image ratio is 16/9
                imageList.firstOrNull { it.type.equals("background16p9", true) } ?: imageList.lastOrNull()
            }
            UiUtils.isFeatureTwoEnabled(context) -> {
                // For feature 2, background image ratio is 2048/830 or 2048/660
                imageList.firstOrNull { it.type.equals("background2048p830", true) || it.type.equals("background2048p660", true) } ?: imageList.lastOrNull()
            }
            else -> {
                // Otherwise, background image ratio is 750/830 or 750/520
                imageList.firstOrNull { it.type.equals("background750p830", true) || it.type.equals("background750p520", true) } ?: imageList.lastOrNull()
            }
        }
    }

    /**
     * Returns the background image url for the tile
     */
    fun getBackgroundImageUrl(context: Context): String? {
        // This is null only when imageList is empty, because getBackgroundImage otherwise falls
        // back to the last image; after that it is whatever url the chosen image holds.
        return getBackgroundImage(context)?.url;
    }

    /**
     * Returns the landscape image [GaiaSportImage]
     */
    fun getLandscapeImage(): GaiaSportImage? {
        // Unlike the background lookup, there is no fallback and no feature check. It returns the
        // first image whose type is either name, or null if none matches.
        return imageList.find { it.type.equals("landscape", true) || it.type.equals("jaqcu16x9h", true) }
    }

    /**
     * Returns the thumbnail focused image [GaiaSportImage] for the tile
     */
    fun getThumbnailFocusedImage(context: Context): GaiaSportImage? {
        // The result is null when no image of the wanted ratio exists, even if imageList holds
        // other images.
        return if (UiUtils.isFeatureOneEnabled(context)) {
            imageList.find { it.type.equals("thumbnailFocus16p9", true) }
        } else {
            imageList.find { it.type.equals("thumbnailFocus3p4", true) }
        }
    }

    /**
     * Returns the thumbnail image [GaiaSportImage] for the tile
     */
    fun getThumbnailImage(context: Context): GaiaSportImage? {
        // As with the focused image, there is no fallback: for example, a list holding only
        // "thumbnail3p4" gives null when feature one is enabled.
        return if (UiUtils.isFeatureOneEnabled(context)) {
            imageList.find { it.type.equals("thumbnail16p9", true) }
        } else {
            imageList.find { it.type.equals("thumbnail3p4", true) }
        }
    }

    /**
     * Returns the thumbnail image url for the tile
     */
    fun getThumbnailImageUrl(context: Context): String? {
        return getThumbnailImage(context)?.url;
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        dest.writeString(title)
        dest.writeString(subtitle)
        // Each optional number is written as the flag, then writeLong or writeInt, and must be
        // read back in that same order by the matching read call.
        if (startDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startDate)
        }
        if (endDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(endDate)
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        // Images go through GaiaSportImage's own writeToParcel with no class marker, so the reader
        // must use GaiaSportImage's creator, as createFromParcel does.
        dest.writeInt(imageList.size)
        imageList.forEach {
            it.writeToParcel(dest, flags)
        }
        // writeParcelable records each item's class, so readParcelable can rebuild it with the
        // given class loader.
        dest.writeInt(mediaList.size)
        mediaList.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    class Creator : Parcelable.Creator<MobileTile> {
        override fun createFromParcel(parcel: Parcel): MobileTile {
            val id = parcel.readString()
            // valueOf throws IllegalArgumentException if the stored name is no longer a
            // MobileTileType constant.
            val type = if (parcel.readInt() == 0) null else MobileTileType.valueOf(parcel.readString()!!)
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val startDate = if (parcel.readInt() == 0) null else parcel.readLong()
            val endDate = if (parcel.readInt() == 0) null else parcel.readLong()
            val duration = if (parcel.readInt() == 0) null else parcel.readInt()
            val imageList = mutableListOf<GaiaSportImage>()
            // A count of 0 gives an empty list, and the count must equal the number of items
            // written or every later read falls out of step.
            parcel.readInt().let { count ->
                repeat(count) {
                    imageList.add(parcelableCreator<GaiaSportImage>().createFromParcel(parcel))
                }
            }
            // The items are collected as nullable because readParcelable returns a nullable type.
            val mediaList = mutableListOf<DrmMediaStream?>()
            parcel.readInt().let { count ->
                repeat(count) {
                    mediaList.add(parcel.readParcelable(MobileTile::class.java.classLoader))
                }
            }

            // The unchecked cast passes mediaList on as List<DrmMediaStream> without checking each
            // element.
            @Suppress("UNCHECKED_CAST")
            return MobileTile(
                id = id,
                type = type,
                title = title,
                subtitle = subtitle,
                startDate = startDate,
                endDate = endDate,
                duration = duration,
                imageList = imageList,
                mediaList = mediaList as List<DrmMediaStream>
            )
        }

        override fun newArray(size: Int): Array<MobileTile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MobileTile> = Creator()
    }
}
