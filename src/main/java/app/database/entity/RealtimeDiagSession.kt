package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Diagnostic realtime session entity schema
 */
@Entity(tableName = "DiagSession")
data class RealtimeDiagSession(
    /**
     * The DB Id
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "session_id")
    var sessionId: Long = 0,
    /**
     * The session info
     */
    @Embedded
    val info: SessionEntity
) : SyncStateStore {
    // Backed by the DB id, no extra column
    override var lastSyncTime: Long
            set(value) {
                // Writing lastSyncTime replaces sessionId, the primary key, and reading returns
                // it, so the two always hold the same number. For example, setting 42 makes the
                // row id 42.
                sessionId = value
            }
            get() = sessionId

    /**
     * Returns the same embedded info reference that the row holds.
     */
    override val state: SessionEntity
            get() = info

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealtimeDiagSession) return false

        if (sessionId != other.sessionId) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the row id as dbId together with the embedded info's own text.
        return "RealtimeDiagSessionEntity(dbId=" + sessionId + ", info=" + info + ")"

    }
}
