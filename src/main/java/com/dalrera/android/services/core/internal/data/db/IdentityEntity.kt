/*
 * Room row of the identity table, keyed by category, type and userId, with an optional user
 * profile. equals and hashCode use the same four fields, and the companion compares two lists of
 * rows as sets through that equality.
 */
package com.dalrera.android.services.core.internal.data.db

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.dalrera.android.services.common.api.data.UserProfile
import org.slf4j.LoggerFactory

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(primaryKeys = ["category", "type", "userId"], tableName = "identity")
internal data class IdentityEntity(
    @ColumnInfo(name = "category") @JvmField val category: Int,
    @ColumnInfo(name = "type") @JvmField val type: Int,
    @ColumnInfo(name = "userId") @JvmField val userId: String = "",
    @ColumnInfo(name = "isNetworkAuthenticated") @JvmField val isNetworkAuthenticated: Boolean,
    @ColumnInfo(name = "userProfile") @JvmField val userProfile: UserProfile? = null,
) {

    // The user profile is not part of the identity comparison
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so an instance of a subclass never equals an IdentityEntity.
        if (IdentityEntity::class.java != other?.javaClass) return false

        other as IdentityEntity

        if (category != other.category) return false
        if (type != other.type) return false
        if (userId != other.userId) return false
        return isNetworkAuthenticated == other.isNetworkAuthenticated
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, so rows that compare equal always get
        // the same hash.
        var result = category
        result = 31 * result + type
        result = 31 * result + userId.hashCode()
        result = 31 * result + isNetworkAuthenticated.hashCode()
        return result
    }

    override fun toString(): String {
        return ""
    }

    companion object {

        private val LOGGER = LoggerFactory.getLogger(IdentityEntity::class.java)

        @JvmStatic
        fun areListEquals(first: List<IdentityEntity>?, second: List<IdentityEntity>?): Boolean {
            // Two null lists count as equal, and a null list never equals a non-null one.
            if (first == null) {
                return second == null
            }

            // Checking containsAll both ways ignores order and duplicate counts, so [a, a, b]
            // equals [b, a].
            return second != null && first.containsAll(second) && second.containsAll(first)
        }
    }
}
