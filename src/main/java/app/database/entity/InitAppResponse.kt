/*
 * Room row storing one init-app response. The columns of TimestampEntity and PollEntity are
 * flattened into this table through @Embedded. responseId is a plain primary key with default 0,
 * so instances built without one all share key 0.
 */
package app.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Init app response.
 */
@Entity(tableName = "init_app_response")
data class InitAppResponse(
    @PrimaryKey val responseId: Int = 0,
    @Embedded val appConfig: TimestampEntity? = null,
    @Embedded val featureFlags: PollEntity? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitAppResponse) return false

        if (responseId != other.responseId) return false
        if (appConfig != other.appConfig) return false
        if (featureFlags != other.featureFlags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = responseId.hashCode()
        // An embedded object can be null when Room finds all its columns null; such an object adds
        // 0 to the hash.
        result = 31 * result + (appConfig?.hashCode() ?: 0)
        result = 31 * result + (featureFlags?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ""
    }


}
