/*
 * Serializable response body whose only field, ascId, falls back to null when the key is absent.
 */
package com.dalrera.android.tv.device.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AsgardDeleteDeviceResponseWsModel(
    @SerialName("ascId")
    val ascId: String? = null
)
