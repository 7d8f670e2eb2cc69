/*
 * Gson request body holding application, device and OS descriptions plus a timestamp string. It is
 * filled through the setters and serialized under the JSON keys application, device, os and ts.
 */
package com.dalrera.android.services.core.channel.internal.data;

import androidx.annotation.NonNull;

import com.dalrera.android.services.core.internal.data.Application;
import com.dalrera.android.services.core.internal.data.Device;
import com.dalrera.android.services.core.internal.data.Os;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonRequest {

    @Expose
    @SerializedName(value = "application")
    private Application application;

    @Expose
    @SerializedName(value = "device")
    private Device device;

    @Expose
    @SerializedName(value = "os")
    private Os os;

    @Expose
    @SerializedName("ts")
    private String ts;

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setOs(Os os) {
        this.os = os;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
