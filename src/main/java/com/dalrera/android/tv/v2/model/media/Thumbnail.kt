/*
 * Holds one preview image and its playback position in milliseconds. Both fields can be
 * reassigned.
 */
package com.dalrera.android.tv.v2.model.media

import android.graphics.Bitmap

data class Thumbnail(
    var positionMs: Long,
    var bitmap : Bitmap
)
