package o1

import com.dalrera.android.services.core.util.DateFormatter

/**
 * Sun core server timestamps, in the compact form "yyyyMMddHHmmss"; a text that does not parse
 * gives 0.
 */
object DateUtils {

    @JvmStatic
    fun parseTimestamp(text: String?): Long = DateFormatter.parseCompact(text)

    @JvmStatic
    fun formatTimestamp(time: Long): String = DateFormatter.formatCompact(time)
}
