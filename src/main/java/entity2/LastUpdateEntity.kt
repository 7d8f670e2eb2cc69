/*
 * Room row in table last_update, keyed by feature, so each feature key has at most one row holding
 * a version name and a last-update time.
 */
package entity2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "last_update")
internal data class LastUpdateEntity(
    @PrimaryKey
    @ColumnInfo(name = "feature")
    val featureKey: String,
    @ColumnInfo(name = "version")
    val versionName: String,
    @ColumnInfo(name = "last_update")
    val lastUpdateTime: Long
)
