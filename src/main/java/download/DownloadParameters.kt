package download

/** Downloader-specific parameters of a download quality (tracks to keep). */
abstract class DownloadParameters
