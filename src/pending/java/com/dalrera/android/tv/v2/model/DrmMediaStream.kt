package com.dalrera.android.tv.v2.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrmMediaStream(
    val uri: Uri,
    val protocol: MediaStream.Protocol = MediaStream.Protocol.UNKNOWN,
    val protection: MediaStream.Protection = MediaStream.Protection.NONE,
    val licenseUrl: String? = null
) : Parcelable {

    /**
     * Always returns an empty string, so uri and licenseUrl never appear in logs.
     */
    override fun toString(): String {
        return ""
    }
}
