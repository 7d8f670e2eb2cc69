package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Entity representing the result of a web service operation.
 */
@Entity(
    tableName = "WsResult",
    primaryKeys = ["service", "success"]
)
/**
 * The composite key keeps at most one row per service and outcome: one success row and one failure
 * row for each RequestType.
 */
class WsResultEntity(
    @ColumnInfo(name = "service")
    var service: RequestType = RequestType.INIT_APP,

    @ColumnInfo(name = "success")
    var success: Boolean = false,

    @ColumnInfo(name = "errorType")
    var errorType: Int? = 0,

    @ColumnInfo(name = "server_ts")
    var serverTimestamp: String? = "",

    @ColumnInfo(name = "local_ts")
    val localTimestamp: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "error_code")
    var errorCode: Int? = null,

    @ColumnInfo(name = "error_message")
    var errorMessage: String? = null
) {
    /**
     * Builder class for WsResultEntity.
     */
    class Builder(private val service: RequestType, private val success: Boolean) {
        /**
         * Stays null unless set, unlike the entity's empty-string default.
         */
        private var serverTimestamp: String? = null
        /**
         * Taken when the Builder is created, not at build(), and no setter changes it.
         */
        private var localTimestamp: Long = System.currentTimeMillis()
        /**
         * No setter exists, so built entities carry 0 here, not the entity's null default.
         */
        private var errorCode: Int = 0
        private var errorMessage: String? = null
        private var errorType: Int = 0

        /**
         * Set server timestamp.
         *
         * @param serverTs Server timestamp string
         * @return Builder instance
         */
        fun withServerTimestamp(serverTs: String?): Builder {
            this.serverTimestamp = serverTs
            return this
        }

        /**
         * Set error type.
         *
         * @param type Error type
         * @return Builder instance
         */
        fun withErrorType(type: Int): Builder {
            this.errorType = type
            return this
        }

        /**
         * Set error message.
         *
         * @param message Error message
         * @return Builder instance
         */
        fun withErrorMessage(message: String?): Builder {
            this.errorMessage = message
            return this
        }

        /**
         * Build the entity.
         *
         * @return WsResultEntity instance
         */
        fun build(): WsResultEntity {
            // Every build() from one Builder shares the same localTimestamp.
            return WsResultEntity(
                service = service,
                success = success,
                errorType = errorType,
                serverTimestamp = serverTimestamp,
                localTimestamp = localTimestamp,
                errorCode = errorCode,
                errorMessage = errorMessage
            )
        }
    }

    override fun toString(): String {
        return ""
    }
}
