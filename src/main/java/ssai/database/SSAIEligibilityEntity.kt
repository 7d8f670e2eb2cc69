/*
 * Room table row holding one eligibility result for a user and date string, with an update
 * timestamp and a client_test flag; its generated id is what channel rows point to.
 */
package ssai.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
        tableName = "ssai_eligibility"
)
data class SSAIEligibilityEntity (
        @PrimaryKey(autoGenerate = true) val id: Long = 0,
        @ColumnInfo(name = "update_ts") val timestampOfUpdate: Long,
        @ColumnInfo(name = "user_id") val userId: String,
        @ColumnInfo(name = "date_string") val dateString: String,
        @ColumnInfo(name = "eligible") val eligible: Boolean,
        @ColumnInfo(name = "client_test") val clientTest:Boolean
)
