/*
 * Room row with the push settings for one connector. The connector is the primary key, so the
 * table holds at most one row per connector. Each row stores a token, whether the system has push
 * enabled, a push id and an upload timestamp. The schema defaults that timestamp column to 0,
 * matching the Kotlin default. Equality and hashing cover all five columns.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Model of a push configuration.
 */
@Entity(tableName = "DbPushConfiguration")
data class DbPushConfiguration(
    @PrimaryKey
    @ColumnInfo(name = "push_configuration_connector")
    val connector: String,
    @ColumnInfo(name = "push_configuration_token")
    var token: String? = null,
    @ColumnInfo(name = "push_configuration_system_enabled")
    var systemEnabled: Boolean = false,
    @ColumnInfo(name = "push_id")
    var pushId: String? = null,
    @ColumnInfo(name = "upload_timestamp", defaultValue = "0")
    var uploadTimestamp: Long = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DbPushConfiguration) return false

        if (connector != other.connector) return false
        if (token != other.token) return false
        if (systemEnabled != other.systemEnabled) return false
        if (pushId != other.pushId) return false
        // The upload time is also compared, so two rows that differ only in when they were
        // uploaded are unequal.
        return uploadTimestamp == other.uploadTimestamp
    }

    /**
     * Folds the fields in declaration order with multiplier 31. Null token or pushId adds 0, and
     * the Long timestamp adds its own hash.
     */
    override fun hashCode(): Int {
        var result = connector.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + systemEnabled.hashCode()
        result = 31 * result + (pushId?.hashCode() ?: 0)
        result = 31 * result + uploadTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return ""
    }
}
