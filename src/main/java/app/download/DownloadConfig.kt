/*
 * Holds a mutable label and enabled flag; the private constructor limits instances to SHARED and
 * DEFAULT.
 */
package app.download

class DownloadConfig private constructor() {
    companion object {
        @JvmStatic
        val SHARED = DownloadConfig()
        @JvmStatic
        val DEFAULT = DownloadConfig()
    }

    var label: String? = null
    var isEnabled: Boolean = false

    override fun toString(): String {
        return ""
    }
}
