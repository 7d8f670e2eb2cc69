/*
 * Response to a channel read, holding the registered channels as WsChannel entries under the
 * "channels" key. The list is null when the key is absent or null in the JSON.
 */
package com.dalrera.android.services.core.channel.internal.data.register.read;

import com.dalrera.android.services.core.channel.internal.data.register.WsChannel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadResponse {

    @Expose
    @SerializedName("channels")
    private List<WsChannel> channels = null;

    public List<WsChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<WsChannel> channels) {
        this.channels = channels;
    }
}
