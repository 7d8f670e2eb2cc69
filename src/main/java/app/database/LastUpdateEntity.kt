/*
 * Room entity holding one lastUpdate number per login and feature pair, enforced by the composite
 * primary key.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "last_update", primaryKeys = ["login", "feature"])
data class LastUpdateEntity(
    @ColumnInfo(name = "login") val login: String,
    @ColumnInfo(name = "feature") val feature: String,
    @ColumnInfo(name = "last_update") val lastUpdate: Long
)
