package com.welvelia.android.exoplayer.v2.thumbnail

import android.net.Uri

/**
 * Thumbnail object descriptor.
 * @property uri the uri of the thumbnail image
 * @property startTimeMs the start time of the thumbnail (ms)
 * @property durationMs the duration of the thumbnail (ms)
 */
data class ThumbnailDescriptor(
    val uri: Uri,
    val startTimeMs: Long,
    val durationMs: Long,
)
