/*
 * Holds the timestamp, device, OS and application fields that Gson writes under the keys ts,
 * device, os and application; unlike ChannelRequest, it has no channel list and every property is
 * public.
 */
package com.dalrera.android.services.core.channel.ws.model

import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.internal.data.Os
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommonRequest(

        @SerializedName("ts")
        @Expose
        var ts: String? = null,

        @SerializedName("device")
        @Expose
        var device: Device? = null,

        @SerializedName("os")
        @Expose
        var os: Os? = null,

        @SerializedName("application")
        @Expose
        var application: Application? = null
) {
    /**
     * Returns an empty string, so field values never show in logs.
     */
    override fun toString(): String {
        return ""
    }
}
