package com.dalrera.android.services.core.internal.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalrera.android.services.common.api.data.StatusAction

/**
 * A [StatusEntity] class is an entity that describes actions that are provided by the init app API
 */
@Entity(tableName = "init_app_status")
internal data class StatusEntity(
    @PrimaryKey @ColumnInfo(name = "id") @JvmField var id: Int = 0,
    @ColumnInfo(name = "app_action") @JvmField val action: StatusAction,
    @ColumnInfo(name = "message") @JvmField val message: String?,
    @ColumnInfo(name = "url") @JvmField val url: String?,
    @ColumnInfo(name = "count") @JvmField val count: Int
) {

    /**
     * Returns an empty string, so logging a status shows nothing of its message, url or count.
     */
    override fun toString(): String {
        return ""
    }
}
