package com.dalrera.android.services.core.internal.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Class that describes a WsResult entity
 * - PARAMS
 * - @service: [WsResultId] That describes the service that responds
 * - @success: Boolean That describes if the WS call is a success (TRUE) or error (FALSE)
 * - @errorType: Int that describes the type of error that occurs in the WS
 */
@Entity(primaryKeys = ["service", "success"])
class WsResult(
    @ColumnInfo(name = "service")
    @JvmField
    var service: WsResultId = WsResultId.INIT_APP,
    @ColumnInfo(name = "success")
    @JvmField
    var isSuccessful: Boolean = false,
    @ColumnInfo(name = "errorType")
    @JvmField
    var errorType: Int? = 0,
    @Expose
    @SerializedName("ts")
    @ColumnInfo(name = "server_ts")
    var serverTs: String? = "",
    @ColumnInfo(name = "local_ts")
    val localTs: Long = System.currentTimeMillis(),
    @Expose
    @SerializedName("code")
    @ColumnInfo(name = "error_code")
    @JvmField
    var errorCode: Int? = null,
    @Expose
    @SerializedName("message")
    @ColumnInfo(name = "error_message")
    @JvmField
    var errorMessage: String? = null
) {

    /**
     * Returns an empty string, so logging a result shows none of its fields.
     */
    override fun toString(): String {
        return ""
    }

    class Builder(private val service: WsResultId, private val successful: Boolean) {

        private var errorType: Int = 0
        private var serverTs: String? = null
        /**
         * localTs is taken when the Builder is created, not when build() runs.
         */
        private var localTs: Long = System.currentTimeMillis()
        private var errorCode: Int = 0
        private var errorMessage: String? = null

        fun withErrorType(errorType: Int): Builder {
            this.errorType = errorType
            return this
        }

        fun withServerTs(serverTs: String?): Builder {
            this.serverTs = serverTs
            return this
        }

        fun withErrorMessage(errorMessage: String?): Builder {
            this.errorMessage = errorMessage
            return this
        }

        /**
         * Room keys rows on service and success, so one stored result per service and outcome;
         * errorType defaults to 0 and serverTs to null when unset.
         */
        fun build(): WsResult {
            return WsResult(service, successful, errorType, serverTs, localTs, errorCode, errorMessage)
        }
    }
}
