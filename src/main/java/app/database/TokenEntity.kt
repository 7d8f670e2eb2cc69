/*
 * Room entity storing one token per login, along with its last-update and expiration timestamps.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The expiration timestamp is 0 when the caller does not supply one.
 */
@Entity(tableName = "token")
data class TokenEntity(
    @PrimaryKey @ColumnInfo(name = "login") val login: String,
    @ColumnInfo("token") val token: String,
    @ColumnInfo("last_update_timestamp") val lastUpdateTimestamp: Long,
    @ColumnInfo("expiration_timestamp") val expirationTimestamp: Long = 0
)
