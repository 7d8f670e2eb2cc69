package app.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The embedded schema's columns are stored flat in this table, beside the generated dbId key.
 */
@Entity(tableName = "RealtimeTag")
data class RealtimeTagEntity constructor(
    @PrimaryKey(autoGenerate = true) private var dbId: Long = 0,
    @Embedded val info: RealtimeTagSchema
) : AppSyncStore {

    override val syncState: RealtimeTagSchema
        get() = info

    override var syncTime: Long
        get() = dbId
        set(time) {
            dbId = time
        }
}
