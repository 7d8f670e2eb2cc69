package download

/** Quality chosen for a media download; LOADING while the available qualities are read. */
enum class DownloadQuality {
    LOADING,
    MINIMUM,
    STANDARD,
    MAXIMUM
}
