/*
 * Gson model of a channel request body: timestamp, device, OS and application are private and set
 * only through the constructor or the setters below, while the channels list stays public.
 */
package com.dalrera.android.services.core.channel.ws.model

import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.internal.data.Os
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChannelRequest(

        @SerializedName("ts")
        @Expose
        private var ts: String? = null,

        @SerializedName("device")
        @Expose
        private var device: Device? = null,

        @SerializedName("os")
        @Expose
        private var os: Os? = null,

        @SerializedName("application")
        @Expose
        private var application: Application? = null,

        @SerializedName("channels")
        @Expose
        var channels: MutableList<WsChannel>? = null

) {
    /**
     * Written under the JSON key "ts"; passing null clears it, and Gson omits null fields by
     * default.
     */
    fun setTs(ts: String?) {
        this.ts = ts
    }

    fun setDevice(device: Device?) {
        this.device = device
    }

    fun setOs(os: Os?) {
        this.os = os
    }

    fun setApplication(application: Application?) {
        this.application = application
    }

    /**
     * Returns an empty string, so logging a request shows none of its fields.
     */
    override fun toString(): String {
        return ""
    }
}
