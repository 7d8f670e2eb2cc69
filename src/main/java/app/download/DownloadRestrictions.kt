/*
 * Download restrictions; by default, downloads are not restricted to Wi-Fi.
 */
package app.download

internal data class DownloadRestrictions(val wifiOnly : Boolean = false)
