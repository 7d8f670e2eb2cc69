/*
 * Pairs a download quality with optional parameters and a size in Mo. The size stays -1 unless the
 * secondary constructor is given one, which it sets after the primary constructor runs.
 */
package app.download

import download.DownloadParameters
import download.DownloadQuality

internal class DownloadMediaQuality(var quality: DownloadQuality, val parameter: DownloadParameters? = null) {
    constructor(quality: DownloadQuality, sizeInMo: Int = -1, parameter: DownloadParameters?) : this(quality, parameter) {
        this.sizeInMo = sizeInMo
    }

    /** the associated quality size in Mo */
    var sizeInMo: Int = -1

    override fun toString(): String {
        return "DownloadMediaQuality(quality=$quality, parameter=$parameter, sizeInMo=$sizeInMo)"
    }
}
