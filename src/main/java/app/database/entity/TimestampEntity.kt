package app.database.entity

import androidx.room.ColumnInfo
import com.dalrera.android.services.core.util.DateFormatter

/**
 * Entity for storing timestamps with both server and device times.
 */
data class TimestampEntity(
    @ColumnInfo(name = "server_timestamp")
    val serverTimestamp: Long = 0L,

    @ColumnInfo(name = "device_timestamp")
    val deviceTimestamp: Long = 0L
) {
    override fun toString(): String {
        return ""
    }

    companion object {
        /**
         * Create a timestamp entity from a server timestamp string.
         *
         * @param serverTs Timestamp string from the server
         * @param deviceTs Device timestamp (defaults to current time)
         * @return TimestampEntity instance
         */
        fun fromServerTimestamp(
            serverTs: String?,
            deviceTs: Long = System.currentTimeMillis()
        ): TimestampEntity {
            // A zero parse result counts as unparsed; the server time then falls back to deviceTs,
            // so both fields hold the same value.
            val serverMillis = DateFormatter.parseIso(serverTs).takeIf { it != 0L } ?: deviceTs
            return TimestampEntity(
                serverTimestamp = serverMillis,
                deviceTimestamp = deviceTs
            )
        }

        /**
         * Create a timestamp entity from a device timestamp string.
         *
         * @param deviceTs Timestamp string to parse
         * @param currentTime Current time in milliseconds
         * @return TimestampEntity instance
         */
        fun fromDeviceTimestamp(
            deviceTs: String?,
            currentTime: Long = System.currentTimeMillis()
        ): TimestampEntity {
            // The parsed compact time goes into serverTimestamp and currentTime into
            // deviceTimestamp; on a zero parse result both fields equal currentTime.
            val deviceMillis = DateFormatter.parseCompact(deviceTs).takeIf { it != 0L } ?: currentTime
            return TimestampEntity(
                serverTimestamp = deviceMillis,
                deviceTimestamp = currentTime
            )
        }
    }
}
