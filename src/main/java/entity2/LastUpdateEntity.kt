package entity2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by feature, so each feature has at most one row.
 */
@Entity(tableName = "last_update")
internal data class LastUpdateEntity(
    @PrimaryKey
    @ColumnInfo(name = "feature")
    val feature: String,
    @ColumnInfo(name = "version")
    val version: String,
    @ColumnInfo(name = "last_update")
    val lastUpdate: Long
)
