/*
 * Serializable request payload of channel, device and app identifiers, in which idAsc and token
 * are optional and default to null when not given.
 */
package com.dalrera.android.tv.live.ws.session.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveSessionRequestWsModel(
    val idChannel: String,
    val idDevice: String,
    val idAsc: String? = null,
    val token: String? = null,
    val nameDevice: String,
    val app: String,
    val device: String
)
