/*
 * Room row for an identity keyed by category, type and userId, which also stores a
 * network-authentication flag and an optional UserProfile. Equality and hashing cover the key
 * columns and the flag but never the profile. The companion compares lists of identities without
 * regard to order.
 */
package app.database.entity

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.dalrera.android.services.common.api.data.UserProfile
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Model of a identity.
 */
@Entity(tableName = "identity", primaryKeys = ["category", "type", "userId"])
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class IdentityEntity(
    @ColumnInfo(name = "category")
    val category: Int,
    @ColumnInfo(name = "type")
    val type: Int,
    @ColumnInfo(name = "userId")
    val userId: String = "",
    @ColumnInfo(name = "isNetworkAuthenticated")
    val networkAuthenticated: Boolean,
    @ColumnInfo(name = "userProfile")
    val userProfile: UserProfile? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class rather than an is check. A null other has no javaClass, so the
        // comparison returns false.
        if (other?.javaClass != IdentityEntity::class.java) return false

        other as IdentityEntity

        if (category != other.category) return false
        if (type != other.type) return false
        if (userId != other.userId) return false
        // userProfile is left out, so identities that differ only in profile are equal. hashCode
        // also leaves it out, which keeps the two methods consistent.
        return networkAuthenticated == other.networkAuthenticated
    }

    override fun hashCode(): Int {
        var result = category
        result = 31 * result + type
        result = 31 * result + userId.hashCode()
        result = 31 * result + networkAuthenticated.hashCode()
        return result
    }

    override fun toString(): String {
        return ""
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(IdentityEntity::class.java)

        /**
         * Uses containsAll in both directions, so order and duplicate counts are ignored. For
         * example, [A, A, B] equals [B, A]. Two null lists are equal; a single null list is not.
         */
        fun areListsEqual(list1: List<IdentityEntity>?, list2: List<IdentityEntity>?): Boolean {
            return if (list1 != null) {
                list2 != null && list1.containsAll(list2) && list2.containsAll(list1)
            } else list2 == null
        }    }



}
