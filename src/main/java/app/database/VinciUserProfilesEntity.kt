/*
 * Room stores each login's profile row, holding an optional asc_id and two lists of logins.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * login is the primary key, so each login has at most one row. Room needs a type converter to
 * store the List columns.
 */
@Entity(tableName = "vinci_user_profiles")
data class VinciUserProfilesEntity(
    @PrimaryKey
    @ColumnInfo(name = "login") val login: String,
    @ColumnInfo(name = "asc_id") val ascId: String? = null,
    @ColumnInfo(name = "logins") val logins: List<String>,
    @ColumnInfo(name = "suggested_logins") val suggestedLogins: List<String>,
)
