/*
 * Room entity storing one push setup row per connector identifier: optional client token, system
 * notification flag, optional push id and an upload time stamp.
 */
package com.dalrera.android.services.core.internal.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The upload_timestamp column carries a schema default of 0 as well as the Kotlin default.
 */
@Entity(tableName = "DbPushConfiguration")
/**
 * Object mapping for [DbPushConfiguration]
 */
internal class DbPushConfiguration(
    @PrimaryKey
    @ColumnInfo(name = "push_configuration_connector")
    val connectorIdentifier: String,
    @ColumnInfo(name = "push_configuration_token")
    var clientToken: String? = null,
    @ColumnInfo(name = "push_configuration_system_enabled")
    var systemNotificationEnabled: Boolean = false,
    @ColumnInfo(name = "push_id")
    var pushId: String? = null,
    @ColumnInfo(name = "upload_timestamp", defaultValue = "0")
    var uploadTimeStamp: Long = 0
) {
    override fun toString(): String {return ""}
}
