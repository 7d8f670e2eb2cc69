/*
 * Room entity keeping one account type per login, because login is the primary key.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "active_account")
data class ActiveAccountEntity(
    @PrimaryKey @ColumnInfo(name = "login") val login: String,
    @ColumnInfo(name = "account_type") val accountType: String
)
