/*
 * Room table row for a privacy session keyed by session_id. The pseudo column may be null, and
 * active defaults to false.
 */
package app.privacy

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PrivacySession")
data class PrivacySessionEntity(
    @PrimaryKey
    @ColumnInfo(name = "session_id")
    var sessionId : String,

    @ColumnInfo(name = "pseudo")
    var pseudo: String?,

    @ColumnInfo(name = "type")
    var type: String,

    @ColumnInfo(name = "active")
    var active: Boolean = false

)
