/*
 * Serializable request body holding a device ID and token, written under the JSON keys "deviceId"
 * and "token".
 */
package com.dalrera.android.tv.device.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AsgardDeleteDeviceRequestWsModel(
    @SerialName("deviceId")
    val deviceId: String,
    @SerialName("token")
    val token: String
)
