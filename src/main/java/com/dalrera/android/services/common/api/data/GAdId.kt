package com.dalrera.android.services.common.api.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The Google advertising id and whether it may be used.
 * @property id row id, 0 until stored
 */
@Entity(tableName = "GAdId")
data class GAdId(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val googleAdIdEnabled: Boolean,
    val googleAdIdAuthorized: Boolean,
    val googleAdId: String?
)
