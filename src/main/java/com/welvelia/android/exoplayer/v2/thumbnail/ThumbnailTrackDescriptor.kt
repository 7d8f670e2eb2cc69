package com.welvelia.android.exoplayer.v2.thumbnail

/**
 * Thumbnail track descriptor.
 * @property id the identifier of the thumbnail track
 * @property bitrate the bitrate of the thumbnail track
 * @property imageWidth the width of the thumbnail image
 * @property imageHeight the height of the thumbnail image
 * @property columns the number of columns in the thumbnail image
 * @property rows the number of rows in the thumbnail image
 * @property thumbnailDescriptors the thumbnail descriptors of the track, keyed by a long value
 */
data class ThumbnailTrackDescriptor(
    val id: String,
    val bitrate: Int,
    val imageWidth: Int,
    val imageHeight: Int,
    val columns: Int,
    val rows: Int,
    var thumbnailDescriptors: MutableMap<Long, ThumbnailDescriptor>,
)
