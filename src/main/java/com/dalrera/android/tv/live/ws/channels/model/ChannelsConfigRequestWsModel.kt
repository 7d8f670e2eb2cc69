/*
 * Holds the three non-null strings that Gson writes under the app, device and siebelId keys of a
 * channels configuration request.
 */
package com.dalrera.android.tv.live.ws.channels.model

import com.google.gson.annotations.SerializedName

data class ChannelsConfigRequestWsModel(
    @SerializedName("app")
    var app: String,
    @SerializedName("device")
    var device: String,
    @SerializedName("siebelId")
    var siebelId: String
)
