/*
 * Parcelable description of a stream URI with its protocol, protection type and optional license
 * URL, so it can travel in an Intent or Bundle.
 */
package com.dalrera.android.tv.v2.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrmMediaStream(
    val streamUri: Uri,
    val protocolType: MediaStream.Protocol = MediaStream.Protocol.UNKNOWN,
    val protectionType: MediaStream.Protection = MediaStream.Protection.NONE,
    val licenseUrl: String? = null
) : Parcelable {

    /**
     * Exposes the same value as licenseUrl, with no conversion.
     */
    val licenseUrlString: String?
        get() = licenseUrl

    override fun toString(): String {
        return ""
    }
}
