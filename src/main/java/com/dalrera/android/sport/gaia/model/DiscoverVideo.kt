package com.dalrera.android.sport.gaia.model

import android.os.Parcelable
import com.dalrera.android.tv.v2.model.DrmMediaStream
import kotlinx.parcelize.Parcelize

/**
 * Store data of Discover video
 * @param id the id of a video
 * @param title the title of a video
 * @param subTitle the sub title of a video
 * @param durationInSeconds the duration of a video in seconds
 * @param mobileTileType the mobile tile type
 * @param imageList the list of vignette
 * @param streamList the list of stream
 */
@Parcelize
data class DiscoverVideo(
    val id: String,
    val title: String?,
    val subTitle: String?,
    val durationInSeconds: Int,
    val mobileTileType: MobileTileType?,
    val imageList: List<GaiaSportImage> = emptyList(),
    val streamList: List<DrmMediaStream> = emptyList()
) : Parcelable {

    /**
     * Get the image with one of following GaiaSportImage type:
     *
     *     landscape
     *     jaqcu16x9h
     */
    val landscapeImage: GaiaSportImage?
        get() = imageList.firstOrNull {
            // Types compare ignoring case, and the first image in list order that matches either
            // type wins; an empty list or no match gives null.
            it.type.equals("landscape", true) || it.type.equals("jaqcu16x9h", true)
        }

    /**
     * Get the image with one of following GaiaSportImage type:
     *
     *     landpicture
     *     jaqcu16x9
     */
    val landscapeSmallImage: GaiaSportImage?
        get() = imageList.firstOrNull {
            // Matching is whole-string, so a "jaqcu16x9h" image never lands here and a "jaqcu16x9"
            // one never lands in landscapeImage.
            it.type.equals("landpicture", true) || it.type.equals("jaqcu16x9", true)
        }
}
