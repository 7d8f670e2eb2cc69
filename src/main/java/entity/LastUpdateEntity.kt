/*
 * Room row holding a version string and a last update time per feature name, the primary key, so
 * one row each.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "last_update")
data class LastUpdateEntity(

    @PrimaryKey
    @ColumnInfo(name = "feature")
    val featureName: String,

    @ColumnInfo(name = "version")
    val versionName: String,

    @ColumnInfo(name = "last_update")
    val lastUpdateTime: Long
)
