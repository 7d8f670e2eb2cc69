/*
 * Gson holder for an app-update response, carrying the returned identities and a timestamp string
 * under the keys "identities" and "ts". Either field stays null when the JSON leaves it out.
 */
package com.dalrera.android.services.core.internal.data.update;

import androidx.annotation.Nullable;

import com.dalrera.android.services.core.internal.data.Identities;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAppResponse {

    @Nullable
    @Expose
    @SerializedName("identities")
    private Identities identities;
    @Nullable
    @Expose
    @SerializedName("ts")
    private String ts;

    /**
     * Both fields start null until Gson or the setters fill them.
     */
    public UpdateAppResponse() {
    }

    @Nullable
    public Identities getIdentities() {
        return identities;
    }

    @Nullable
    public String getTs() {
        return ts;
    }

    public void setIdentities(@Nullable Identities identities) {
        this.identities = identities;
    }

    public void setTs(@Nullable String ts) {
        this.ts = ts;
    }
}
