/*
 * Describes a thumbnail track by id, bitrate and the pixel size of its images.
 */
package com.dalrera.android.tv.v2.model.media

data class ThumbnailTrack(
    var id: String,
    var bitrate: Int,
    val imageWidth : Int,
    val imageHeight : Int
)
