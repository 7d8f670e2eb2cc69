package app.database.entity

import androidx.room.ColumnInfo
import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.internal.data.Network
import com.dalrera.android.services.core.internal.data.Os
import com.dalrera.android.services.core.util.DateFormatter

/**
 * Session data stored in the database.
 */
data class SessionEntity(
    @ColumnInfo(name = "session_ts")
    var timestamp: Long? = null,

    @ColumnInfo(name = "session_type")
    var type: String? = null,

    @ColumnInfo(name = "session_duration")
    var duration: Int? = null,

    @ColumnInfo(name = "session_application")
    var application: Application? = null,

    @ColumnInfo(name = "session_os")
    var os: Os? = null,

    @ColumnInfo(name = "session_device")
    var device: Device? = null,

    @ColumnInfo(name = "session_network")
    var network: Network? = null,

    @ColumnInfo(name = "session_rt_tags_count", defaultValue = "0")
    var rtTagsCount: Int = 0
) {
    /**
     * Names of the two session types that type may hold.
     */
    companion object {
        /** Session type for foreground usage */
        const val FOREGROUND = "foreground"

        /** Session type for background usage */
        const val BACKGROUND = "background"
    }

    /**
     * Get formatted session timestamp.
     * @return Formatted timestamp string or null if no timestamp is set
     */
    fun formatTimestamp(): String? {
        // A null timestamp gives null without calling the formatter.
        return timestamp?.let { DateFormatter.formatCompact(it) }
    }

    /**
     * Because this explicit override calls Any.toString, it shows the class name and hash code
     * instead of the generated field listing.
     */
    override fun toString(): String {
        return super.toString()
    }
}
