/*
 * Defines a Room row in table init_app_status holding a StatusAction, an optional message and URL,
 * and a count; rows built without a statusId all get key 0.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalrera.android.services.common.api.data.StatusAction

/**
 * Entity for storing application initialization status data.
 */
@Entity(tableName = "init_app_status")
data class InitAppStatusEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    var statusId: Int = 0,

    @ColumnInfo(name = "app_action")
    val action: StatusAction,

    @ColumnInfo(name = "message")
    val message: String?,

    @ColumnInfo(name = "url")
    val url: String?,

    @ColumnInfo(name = "count")
    val count: Int
){
    /**
     * Replaces the data-class toString, so logs and string templates of this entity show no field
     * values.
     */
    override fun toString(): String {
        return ""
    }
}
