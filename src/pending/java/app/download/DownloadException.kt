package app.download

/**
 * Each constructor sets type, so every instance carries an error type.
 */
class DownloadException : Exception {

    val type: DownloadErrorType

    internal constructor(type: DownloadErrorType) : super() {
        this.type = type
    }

    internal constructor(type: DownloadErrorType, e: Throwable?) : super(e) {
        this.type = type
    }

    internal constructor(type: DownloadErrorType, s: String?) : super(s) {
        this.type = type
    }

}
