package com.dalrera.android.services.core.channel.ws.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model used as a web service response for the read request
 */
data class ReadResponse(
        @Expose
        @SerializedName("channels")
        var channels: List<WsChannel>? = null
)
