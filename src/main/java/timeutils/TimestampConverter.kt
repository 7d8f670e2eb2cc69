package timeutils

import com.dalrera.android.services.core.util.DateFormatter

/**
 * Text timestamps of the Sun core session data, in the compact form "yyyyMMddHHmmss".
 */
object TimestampConverter {

    @JvmStatic
    fun toTimestamp(time: Long): String = DateFormatter.formatCompact(time)

    @JvmStatic
    fun formatTs(time: Long): String = DateFormatter.formatCompact(time)

    @JvmStatic
    fun parseTs(text: String): Long = DateFormatter.parseCompact(text)
}
