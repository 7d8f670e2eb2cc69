package app.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Diagnostic realtime tag entity schema
 */
@Entity(tableName = "RealtimeDiagTag")
data class RealtimeDiagTag(
    /**
     * The DB Id
     */
    @PrimaryKey(autoGenerate = true)
    var tagId: Long = 0,
    /**
     * The tag info
     */
    @Embedded
    val info: RealtimeTagSchema
) : AppSyncStore {

    // Backed by the DB id, no extra column
    override var syncTime: Long
            set(value) {
                // Setting syncTime rewrites tagId, the primary key, and reading it returns tagId.
                // While the id is 0, Room treats it as unset and lets the database assign one on
                // insert.
                tagId = value
            }
            get() = tagId

    /**
     * Returns the same info reference that the row holds.
     */
    override val syncState: RealtimeTagSchema
            get() = info


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealtimeDiagTag) return false

        if (tagId != other.tagId) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tagId.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the row id as dbId next to the embedded tag info.
        return "RealtimeDiagTagEntity(dbId=" + tagId + ", info=" + info + ")"

    }
}
