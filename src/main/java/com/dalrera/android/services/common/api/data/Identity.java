/*
 * Parcelable description of a user identity: a category, a type, a user id, a
 * network-authentication flag and an optional UserProfile. Instances come from the
 * library-restricted constructor, from a Parcel, or from Builder. Builder always produces
 * CATEGORY_APPLICATION with no profile. writeToParcel and the Parcel constructor must keep the
 * same field order. Equality and hashing use every field except the profile, and toString returns
 * an empty string.
 */
package com.dalrera.android.services.common.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Identity implements Parcelable {

    /**
     * Source retention means the IntDef only drives lint checks; at runtime any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CATEGORY_NETWORK, CATEGORY_APPLICATION})
    public @interface IdentityCategory {
    }

    public static final int CATEGORY_NETWORK     = 0;
    public static final int CATEGORY_APPLICATION = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            TYPE_NETWORK_MSISDN,
            TYPE_NETWORK_NDI,
            TYPE_APP_SFR,
            TYPE_APP_NC,
            TYPE_APP_OMT,
            TYPE_APP_PT,
            TYPE_APP_LOGIN,
            TYPE_APP_MAILBOX_SFR,
            TYPE_APP_NEXT,
            TYPE_APP_CRM_ID,
            TYPE_APP_IDUR,
            TYPE_APP_RMC
    })
    public @interface IdentityType {
    }

    /**
     * These ints are written into parcels as they are, so renumbering a type changes the meaning
     * of identities already parcelled.
     */
    public static final int TYPE_NETWORK_MSISDN    = 0;
    public static final int TYPE_NETWORK_NDI       = 1;
    public static final int TYPE_APP_SFR           = 2;
    public static final int TYPE_APP_NC            = 3;
    public static final int TYPE_APP_OMT           = 4;
    public static final int TYPE_APP_PT            = 5;
    public static final int TYPE_APP_LOGIN         = 6;
    public static final int TYPE_APP_MAILBOX_SFR   = 7;
    public static final int TYPE_APP_NEXT          = 8;
    public static final int TYPE_APP_CRM_ID        = 9;
    public static final int TYPE_APP_IDUR        = 10;
    public static final int TYPE_APP_RMC          = 11;

    /**
     * Never null, because both constructors turn a null id into an empty string.
     */
    @NonNull
    public final String userId;

    public final
    @IdentityCategory
    int category;

    public final
    @IdentityType
    int type;

    public final boolean isNetworkAuthenticated;

    /**
     * May be null, which is always the case for identities made by Builder.
     */
    public final UserProfile userProfile;

    /**
     * Reads in exactly the order writeToParcel writes: category, type, userId, flag byte, profile.
     */
    protected Identity(Parcel in) {
        category = in.readInt();
        type = in.readInt();
        final String userIdParcel = in.readString();
        userId = (userIdParcel == null) ? "" : userIdParcel;
        isNetworkAuthenticated = in.readByte() != 0;
        // Uses UserProfile's class loader so the nested parcelable can be recreated.
        userProfile = in.readParcelable(UserProfile.class.getClassLoader());
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Identity(@IdentityCategory int category, @IdentityType int type, String userId, boolean isNetworkAuthenticated, UserProfile profile) {
        this.userId = (userId == null) ? "" : userId;
        this.category = category;
        this.type = type;
        this.isNetworkAuthenticated = isNetworkAuthenticated;
        this.userProfile = profile;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    @Override
    public String toString() {
        // user identity is never exposed here
        return "";
    }

    /**
     * The exact getClass check makes a subclass instance unequal to an Identity. userProfile is
     * not compared, so two identities that differ only by profile are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Identity identity = (Identity) o;

        if (category != identity.category) return false;
        if (type != identity.type) return false;
        if (isNetworkAuthenticated != identity.isNetworkAuthenticated) return false;
        return userId.equals(identity.userId);

    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals. For example, category 1 and type 2 give
        // 31*1+2=33, then 31*33 plus the userId hash, then times 31 plus 1 when
        // network-authenticated.
        int result = category;
        result = 31 * result + type;
        result = 31 * result + userId.hashCode();
        result = 31 * result + (isNetworkAuthenticated ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeInt(type);
        dest.writeString(userId);
        // The flag travels as a byte, and the reader treats any non-zero byte as true.
        dest.writeByte(isNetworkAuthenticated ? (byte) 1 : (byte) 0);
        // A null profile is written as a null parcelable, and readParcelable gives it back as
        // null.
        dest.writeParcelable(userProfile, flags);
    }

    public static final Creator<Identity> CREATOR = new Creator<Identity>() {
        @Override
        public Identity createFromParcel(Parcel in) {
            return new Identity(in);
        }

        @Override
        public Identity[] newArray(int size) {
            return new Identity[size];
        }
    };

    /**
     * If type() is never called, type stays 0 (TYPE_NETWORK_MSISDN). If userId() is never called,
     * the built identity gets an empty id.
     */
    static public class Builder {
        private String value;
        private
        @IdentityType
        int type;
        private boolean isNetworkAuthenticated = false;

        private Builder() {
            // to force use of factory method
        }

        @NonNull
        public Builder userId(@NonNull String value) {
            this.value = value;
            return this;
        }

        @NonNull
        public Builder type(@IdentityType int type) {
            this.type = type;
            return this;
        }

        /**
         * Set the network authentication flag for this Authent.
         *
         * @param networkAuthentication the network authentication flag
         * @return this builder
         */
        @NonNull
        public Builder networkAuthenticated(boolean networkAuthentication) {
            this.isNetworkAuthenticated = networkAuthentication;
            return this;
        }

        @NonNull
        public Identity build() {
            // The category is forced to CATEGORY_APPLICATION even when a network type was set, and
            // no profile is attached.
            return new Identity(Identity.CATEGORY_APPLICATION, this.type, this.value, this.isNetworkAuthenticated, null);
        }
    }
}
