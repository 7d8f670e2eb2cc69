/*
 * Gson data holder for an app-update request body. It has six nullable fields, each mapped to the
 * JSON key named in its @SerializedName and marked @Expose, so a Gson built to skip unexposed
 * fields still handles all of them. Callers fill it through the setters before serialising, and
 * with default Gson settings any field left null is left out of the JSON.
 */
package com.dalrera.android.services.core.internal.data.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.services.core.internal.data.Application;
import com.dalrera.android.services.core.internal.data.Device;
import com.dalrera.android.services.core.internal.data.Identities;
import com.dalrera.android.services.core.internal.data.Network;
import com.dalrera.android.services.core.internal.data.Os;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAppRequest {

    /**
     * The timestamp is carried as an opaque string; nothing here parses or checks its format.
     */
    @Nullable
    @Expose
    @SerializedName("ts")
    private String ts;
    @Nullable
    @Expose
    @SerializedName("os")
    private Os os;
    @Nullable
    @Expose
    @SerializedName("application")
    private Application application;
    @Nullable
    @Expose
    @SerializedName("device")
    private Device device;
    @Nullable
    @Expose
    @SerializedName("identities")
    private Identities identities;
    @Nullable
    @Expose
    @SerializedName("network")
    private Network network;

    /**
     * Every field starts null, and Gson can create instances through this no-argument constructor
     * when reading JSON.
     */
    public UpdateAppRequest() {
        // Default constructor
    }

    @Nullable
    public Application getApplication() {
        return application;
    }

    @Nullable
    public Device getDevice() {
        return device;
    }

    @Nullable
    public Identities getIdentities() {
        return identities;
    }

    @Nullable
    public Network getNetwork() {
        return network;
    }

    @Nullable
    public Os getOs() {
        return os;
    }

    @Nullable
    public String getTs() {
        return ts;
    }

    public void setApplication(@Nullable Application application) {
        this.application = application;
    }

    public void setDevice(@Nullable Device device) {
        this.device = device;
    }

    public void setIdentities(@Nullable Identities identities) {
        this.identities = identities;
    }

    public void setNetwork(@Nullable Network network) {
        this.network = network;
    }

    public void setOs(@Nullable Os os) {
        this.os = os;
    }

    public void setTs(@Nullable String ts) {
        this.ts = ts;
    }

    /**
     * Always returns an empty string, so logging an instance shows none of its fields.
     */
    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
