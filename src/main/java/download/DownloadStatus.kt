package download

/** State of a media download. */
enum class DownloadStatus {
    IDLE,
    QUEUED,
    DOWNLOADING,
    DOWNLOADED,
    STOPPED,
    FAILED,
    CORRUPTED
}
