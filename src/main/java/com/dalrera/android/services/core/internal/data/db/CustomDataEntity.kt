/*
 * Room row of the CustomData table, holding one string value stored under a type and key.
 */
package com.dalrera.android.services.core.internal.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * This composite key allows at most one row per type and key pair.
 */
@Entity(primaryKeys = ["type", "key"], tableName = "CustomData")
internal data class CustomDataEntity(
    @ColumnInfo(name = "type") val type: CustomDataType,
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value") val value: String
) {

    override fun toString(): String {
        return "CustomDataEntity(type=$type, key=$key, value=$value)"
    }
}
