/*
 * Request body for registering channels, written out by Gson. The list of WsChannel entries is
 * sent together with application, device and OS descriptions and a ts string, each under its
 * @SerializedName key. Fields are filled through setters, and only channels can be read back.
 */
package com.dalrera.android.services.core.channel.internal.data.register;

import androidx.annotation.NonNull;

import com.dalrera.android.services.core.internal.data.Application;
import com.dalrera.android.services.core.internal.data.Device;
import com.dalrera.android.services.core.internal.data.Os;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelRequest {

    /**
     * Stays null until setChannels is called. Gson leaves out null fields by default, so an unset
     * list sends no channels key.
     */
    @Expose
    @SerializedName("channels")
    private List<WsChannel> channels = null;

    @Expose
    @SerializedName("application")
    private Application application;

    @Expose
    @SerializedName("device")
    private Device device;

    @Expose
    @SerializedName("os")
    private Os os;

    @Expose
    @SerializedName("ts")
    private String ts;

    public List<WsChannel> getChannels() {
        return channels;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setChannels(List<WsChannel> channels) {
        this.channels = channels;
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
