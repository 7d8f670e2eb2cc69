/*
 * Exception that always carries a DownloadExceptionType; its internal constructors let this module
 * attach either a cause or a message alongside that type.
 */
package app.download

import download.DownloadExceptionType

class DownloadException : Exception {

    val type: DownloadExceptionType

    internal constructor(type: DownloadExceptionType) : super() {
        this.type = type
    }

    internal constructor(type: DownloadExceptionType, e: Throwable?) : super(e) {
        this.type = type
    }

    internal constructor(type: DownloadExceptionType, s: String?) : super(s) {
        this.type = type
    }

}
