/*
 * Carries a renderer index, a track-group index and a track index, each defaulting to 0, together
 * with the DownloadHelper they refer to, as download parameters.
 */
package com.welvelia.android.exoplayer.v2.offline

import androidx.media3.exoplayer.offline.DownloadHelper
import download.DownloadParameters

class DownloadQualityParameters(val rendererIndex: Int = 0,
                                val groupIndex: Int = 0,
                                val trackIndex : Int = 0,
                                val downloadHelper : DownloadHelper
) : DownloadParameters() {

    override fun toString(): String {
        return "MyDownloadQualityParameters(rendererIndex=$rendererIndex, groupIndex=$groupIndex, trackIndex=$trackIndex)"
    }
}
