/*
 * Room row for one identity, keyed by category, type and userId together, built either from
 * separate values or copied from an Identity. equals and hashCode use category, type, userId and
 * the network-authenticated flag but not the user profile, and areListEquals builds on equals to
 * compare two lists regardless of order.
 */
package com.dalrera.android.services.core.internal.data.db;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.dalrera.android.services.common.api.data.Identity;
import com.dalrera.android.services.common.api.data.UserProfile;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Identity entity class
 */
@Entity(tableName = "identity", primaryKeys = {"category", "type", "userId"})
public final class DbIdentity {

    private static final Logger LOGGER = LoggerFactory.getLogger(DbIdentity.class);

    @NonNull
    public final String userId;
    public final int category;
    public final int type;
    public final boolean isNetworkAuthenticated;

    @ColumnInfo(name = "userProfile")
    public final UserProfile userProfile;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public DbIdentity(int category, int type, String userId, boolean isNetworkAuthenticated, UserProfile userProfile) {
        // A null userId becomes an empty string because userId is part of the primary key and
        // marked NonNull, and equals and hashCode call its methods directly.
        this.userId = userId == null ? "" : userId;
        this.category = category;
        this.type = type;
        this.isNetworkAuthenticated = isNetworkAuthenticated;
        this.userProfile = userProfile;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public DbIdentity(@NonNull Identity identity) {
        // Unlike the other constructor, userId is copied as given with no null-to-empty mapping.
        this.userId = identity.userId;
        this.category = identity.category;
        this.type = identity.type;
        this.isNetworkAuthenticated = identity.isNetworkAuthenticated;
        this.userProfile = identity.userProfile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        DbIdentity that = (DbIdentity) o;

        // userProfile is left out, so two rows that differ only in profile are equal.
        return category == that.category && type == that.type && isNetworkAuthenticated == that.isNetworkAuthenticated && userId.equals(that.userId);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals with the usual multiply-by-31 mix, so equal objects
        // always get equal hashes.
        int result = category;
        result = 31 * result + type;
        result = 31 * result + userId.hashCode();
        result = 31 * result + (isNetworkAuthenticated ? 1 : 0);
        return result;
    }

    /**
     * Compare a list of DbIdentity items
     *
     * @param list1 the first list
     * @param list2 the second list
     * @return true if the 2 lists contain the same elements
     */
    public static boolean areListEquals(List<DbIdentity> list1, List<DbIdentity> list2) {
        if (list1 == null) {
            return list2 == null;
        }

        // Checks containment both ways, which ignores order and duplicates: [a, a, b] equals [b,
        // a]. Two nulls are equal, but null and an empty list are not.
        return list2 != null && list1.containsAll(list2) && list2.containsAll(list1);
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
