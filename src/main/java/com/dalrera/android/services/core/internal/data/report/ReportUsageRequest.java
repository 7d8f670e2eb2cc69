/*
 * Carries the body of a usage report as JSON: a ts string, a list of Session entries, and the same
 * Device, Application, Os and Network types as the init request, each under its own key. It is
 * filled through the setters, and every field starts null.
 */
package com.dalrera.android.services.core.internal.data.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.services.core.internal.data.Application;
import com.dalrera.android.services.core.internal.data.Device;
import com.dalrera.android.services.core.internal.data.Network;
import com.dalrera.android.services.core.internal.data.Os;
import com.dalrera.android.services.core.internal.data.Session;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportUsageRequest {
    @SerializedName("ts")
    @Expose
    private String ts;
    /**
     * Starts null rather than empty, so if sessions is never set, Gson's default of skipping nulls
     * leaves the sessions key out.
     */
    @SerializedName("sessions")
    @Expose
    private List<Session> sessions = null;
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

    @Nullable
    public Application getApplication() {
        return application;
    }

    @Nullable
    public Device getDevice() {
        return device;
    }

    @Nullable
    public Network getNetwork() {
        return network;
    }

    @Nullable
    public Os getOs() {
        return os;
    }

    /**
     * Returns the list itself, so any changes the caller makes to it also change this request.
     */
    @Nullable
    public List<Session> getSessions() {
        return sessions;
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

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setOs(Os os) {
        this.os = os;
    }

    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    @NonNull
    @Override
    public String toString() {
        // Uses Object's default, which gives the class name and hash code rather than the field
        // values.
        return super.toString();
    }
}
