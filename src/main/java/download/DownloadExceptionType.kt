package download

/** Cause of a download failure. */
enum class DownloadExceptionType {
    BAD_MEDIA_STREAM,
    BAD_DOWNLOAD_QUALITY,
    NO_STREAM_SELECTED,
    PREPARE_ERROR,
    MEDIA_DOWNLOAD_CONVERT
}
