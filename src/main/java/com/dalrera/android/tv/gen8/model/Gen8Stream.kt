/*
 * Carries a stream URL plus its format and DRM labels, parcelable.
 */
package com.dalrera.android.tv.gen8.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Gen8Stream(
    val drm: String,
    val format: String,
    val url: String
): Parcelable
