/*
 * Room entity logging update records per login and feature, each with an optional version, a
 * status and a time in milliseconds.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id null lets Room generate the key on insert.
 */
@Entity(tableName = "update_history")
data class UpdateHistoryEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long? = null,
    @ColumnInfo(name = "login") val login: String,
    @ColumnInfo(name = "feature") val feature: String,
    @ColumnInfo(name = "version") val version: String?,
    @ColumnInfo(name = "status") val status: String,
    @ColumnInfo(name = "update_ms") val updateMs: Long
)
