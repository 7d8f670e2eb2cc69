/*
 * Carries the body of an init-app request as JSON: a ts string plus Device, Application, Os,
 * Network, Referrer and InstallReferrer objects, each under a key of the same name. Callers fill
 * it through the setters. Every field starts null, and nothing here checks whether any field has
 * been set.
 */
package com.dalrera.android.services.core.internal.data.init;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.services.common.api.data.InstallReferrer;
import com.dalrera.android.services.common.api.data.Referrer;
import com.dalrera.android.services.core.internal.data.Application;
import com.dalrera.android.services.core.internal.data.Device;
import com.dalrera.android.services.core.internal.data.Network;
import com.dalrera.android.services.core.internal.data.Os;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitAppRequest {

    /**
     * Timestamp kept as a string; this class does no parsing or formatting of it.
     */
    @SerializedName("ts")
    @Expose
    private String ts;
    @SerializedName("device")
    @Expose
    private Device device;
    @SerializedName("application")
    @Expose
    private Application application;
    @SerializedName("os")
    @Expose
    private Os os;
    @SerializedName("network")
    @Expose
    private Network network;
    /**
     * referrer and installReferrer are separate keys with separate types, so both can be sent
     * together, or either can be left null.
     */
    @SerializedName("referrer")
    @Expose
    private Referrer referrer;
    @SerializedName("installReferrer")
    @Expose
    private InstallReferrer installReferrer;

    /**
     * The getters return the fields as stored, so any field that was never set comes back null.
     */
    @Nullable
    public Application getApplication() {
        return application;
    }

    @Nullable
    public Device getDevice() {
        return device;
    }

    @Nullable
    public InstallReferrer getInstallReferrer() {
        return installReferrer;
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
    public Referrer getReferrer() {
        return referrer;
    }

    @Nullable
    public String getTs() {
        return ts;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setInstallReferrer(InstallReferrer installReferrer) {
        this.installReferrer = installReferrer;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setOs(Os os) {
        this.os = os;
    }

    public void setReferrer(Referrer referrer) {
        this.referrer = referrer;
    }

    /**
     * Takes any string as it is; the caller decides what format the timestamp uses.
     */
    public void setTs(String ts) {
        this.ts = ts;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
