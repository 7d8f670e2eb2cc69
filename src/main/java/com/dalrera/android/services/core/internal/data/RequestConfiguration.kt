/*
 * Room row holding two Boolean flags, updatePushConfiguration and updateIdentities, both false by
 * default.
 */
package com.dalrera.android.services.core.internal.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A dbId of 0 lets Room assign the key.
 */
@Entity
data class RequestConfiguration(
    @PrimaryKey(autoGenerate = true)
    var dbId: Long = 0,
    @ColumnInfo(name = "updatePushConfiguration")
    var updatePushConfiguration: Boolean = false,
    @ColumnInfo(name = "updateIdentities")
    var updateIdentities: Boolean = false
) {}
