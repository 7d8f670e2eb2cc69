/*
 * Holds the two identity lists exchanged as JSON under the keys networkIdentities and
 * applicationIdentities, with each element a WsIdentity. Gson fills or reads the fields by those
 * key names, and callers use the plain getters and setters.
 */
package com.dalrera.android.services.core.internal.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Identities {

    /**
     * Stays null when the JSON has no such key, so the getters can return null rather than an
     * empty list.
     */
    @SerializedName("networkIdentities")
    @Expose
    private List<WsIdentity> networkIdentities = null;
    @SerializedName("applicationIdentities")
    @Expose
    private List<WsIdentity> applicationIdentities = null;

    @Nullable
    public List<WsIdentity> getApplicationIdentities() {
        return applicationIdentities;
    }

    @Nullable
    public List<WsIdentity> getNetworkIdentities() {
        return networkIdentities;
    }

    public void setApplicationIdentities(List<WsIdentity> applicationIdentities) {
        this.applicationIdentities = applicationIdentities;
    }

    public void setNetworkIdentities(List<WsIdentity> networkIdentities) {
        this.networkIdentities = networkIdentities;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
