/*
 * Serializable device entry whose three fields each default to null when their key is absent.
 */
package com.dalrera.android.tv.live.ws.session.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveSessionDeviceWsModel(
    val nameDevice: String? = null,
    val device: String? = null,
    val app: String? = null
)
