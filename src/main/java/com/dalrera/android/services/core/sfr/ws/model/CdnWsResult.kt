/*
 * Stores the outcome of a CDN call as one Room row per service name: whether it succeeded, a local
 * timestamp, a version and an error type.
 */
package com.dalrera.android.services.core.sfr.ws.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dalrera_core_sfr_cdn_ws_result")
data class CdnWsResult(

        @PrimaryKey
        @ColumnInfo(name = "service")
        val service: String,

        @ColumnInfo(name = "success")
        val isSuccessful: Boolean,

        @ColumnInfo(name = "local_ts")
        var localTs: Long = 0L,

        @ColumnInfo(name = "version")
        var version: String = "",

        @ColumnInfo(name = "error_type")
        var errorType: String = ""
) {

    companion object {
        /**
         * Service value for tutorial results; because service is the primary key, the table holds
         * at most one tutorial row.
         */
        const val SERVICE_TUTORIAL = "tutorial"
    }
}
