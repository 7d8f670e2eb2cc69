/*
 * Top-level Gson model for the JSON response, holding lists of adaptive and load-control entries
 * plus one anti-fast-forward object.
 */
package com.welvelia.android.exoplayer.v2.tuningmanager.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so callers must null-check each before use.
 */
data class WsTuningManagerResponse(
    @SerializedName("adaptiveConfiguration")    val adaptiveConfigurationList: List<WsAdaptiveConfiguration>? = null,
    @SerializedName("loadControlConfiguration") val loadControlConfigurationList: List<WsLoadControlConfiguration>? = null,
    @SerializedName("antiFastForwardConfiguration") val antiFastForwardConfigurationSun: WsAntiFastForwardConfiguration? = null
)
