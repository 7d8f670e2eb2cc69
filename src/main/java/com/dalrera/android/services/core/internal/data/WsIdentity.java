/*
 * Converts identities between the web-service JSON form, where the kind is a string such as MSISDN
 * or LOGIN_NC, and the Identity model, where it is an int from 0 to 10. The constructor that takes
 * an Identity maps the int to its string and wraps any profile in a WsUserProfile. getIdentityType
 * maps the string back to the int, and getUserProfile unwraps the profile. The two switches must
 * be kept in step whenever a type is added.
 */
package com.dalrera.android.services.core.internal.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.dalrera.android.services.common.api.data.Identity;
import com.dalrera.android.services.common.api.data.UserProfile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Web service Identity model,
 * ws = web service
 */
public class WsIdentity {

    private static final Logger LOGGER = LoggerFactory.getLogger(WsIdentity.class);

    //region TYPE CONSTANTS
    public static final String TYPE_NETWORK_MSISDN_VALUE = "MSISDN";
    public static final String TYPE_NETWORK_NDI_VALUE = "NDI";
    public static final String TYPE_APP_LOGIN_VALUE = "LOGIN";
    public static final String TYPE_APP_SFR_VALUE = "LOGIN_SFR";
    public static final String TYPE_APP_NC_VALUE = "LOGIN_NC";
    public static final String TYPE_APP_OMT_VALUE = "LOGIN_OMT";
    public static final String TYPE_APP_PT_VALUE = "LOGIN_PT";
    public static final String TYPE_APP_MAILBOX_SFR_VALUE = "MAILBOX_SFR";
    public static final String TYPE_APP_NEXT_VALUE = "LOGIN_NEXT";
    public static final String TYPE_APP_CRM_ID_VALUE = "CRM_ID";
    public static final String TYPE_APP_IDUR_VALUE = "IDUR";
    //endregion

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Holds what Identity calls userId; the constructor copies it across under this name.
     */
    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Boxed, so a missing JSON key leaves it null, and getIsNetworkAuthenticated passes that null
     * on unchanged.
     */
    @SerializedName("isNetworkAuthenticated")
    @Expose
    private Boolean isNetworkAuthenticated;

    /**
     * Kept in its JSON form; getUserProfile converts it to a UserProfile on each call.
     */
    @SerializedName("userProfile")
    @Expose
    private WsUserProfile userProfile;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public WsIdentity() {
    }

    /**
     * @return the {@link Identity} type matching the web service type, 6 when unknown
     */
    public int getIdentityType() {
        // A switch on a null String throws NullPointerException, so this check must come before
        // it.
        if (type != null) {
            switch (type) {
                // This switch is the inverse of the constructor's switch: for example, "LOGIN_NC"
                // gives 3, and new WsIdentity on an Identity with type 3 writes "LOGIN_NC" back.
                case TYPE_APP_IDUR_VALUE:
                    return 10;
                case TYPE_APP_CRM_ID_VALUE:
                    return 9;
                case TYPE_APP_NEXT_VALUE:
                    return 8;
                case TYPE_APP_NC_VALUE:
                    return 3;
                case TYPE_APP_MAILBOX_SFR_VALUE:
                    return 7;
                case TYPE_NETWORK_NDI_VALUE:
                    return 1;
                case TYPE_NETWORK_MSISDN_VALUE:
                    return 0;
                case TYPE_APP_SFR_VALUE:
                    return 2;
                case TYPE_APP_OMT_VALUE:
                    return 4;
                case TYPE_APP_PT_VALUE:
                    return 5;
            }
        }
        // LOGIN, null and any unlisted string all give 6.
        return 6;
    }

    @Nullable
    public Boolean getIsNetworkAuthenticated() {
        return isNetworkAuthenticated;
    }

    public String getType() {
        return type;
    }

    @Nullable
    public UserProfile getUserProfile() {
        // Builds a new UserProfile from the stored WsUserProfile on each call, or returns null
        // when the JSON had no profile.
        return userProfile != null ? userProfile.getUserProfile() : null;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setIsNetworkAuthenticated(Boolean isNetworkAuthenticated) {
        this.isNetworkAuthenticated = isNetworkAuthenticated;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public WsIdentity(@NonNull Identity identity) {

        // An int outside 0 to 10 matches no case and leaves type null, which getIdentityType later
        // reads as 6.
        switch (identity.type) {
            case 10:
                this.type = TYPE_APP_IDUR_VALUE;
                break;
            case 9:
                this.type = TYPE_APP_CRM_ID_VALUE;
                break;
            case 8:
                this.type = TYPE_APP_NEXT_VALUE;
                break;
            case 3:
                this.type = TYPE_APP_NC_VALUE;
                break;
            case 7:
                this.type = TYPE_APP_MAILBOX_SFR_VALUE;
                break;
            case 2:
                this.type = TYPE_APP_SFR_VALUE;
                break;
            case 4:
                this.type = TYPE_APP_OMT_VALUE;
                break;
            case 5:
                this.type = TYPE_APP_PT_VALUE;
                break;
            // Only case 6 writes LOGIN. getIdentityType has no LOGIN case, but its fall-through
            // also returns 6, so the round trip still holds.
            case 6:
                this.type = TYPE_APP_LOGIN_VALUE;
                break;
            case 0:
                this.type = TYPE_NETWORK_MSISDN_VALUE;
                break;
            case 1:
                this.type = TYPE_NETWORK_NDI_VALUE;
                break;
        }

        this.value = identity.userId;
        this.isNetworkAuthenticated = identity.isNetworkAuthenticated;

        UserProfile up = identity.userProfile;
        // A null profile stays null, so under Gson's default of skipping null fields the JSON
        // carries no userProfile object.
        this.userProfile = up != null ? new WsUserProfile(up) : null;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
