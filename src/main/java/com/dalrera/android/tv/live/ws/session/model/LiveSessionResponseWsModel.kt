/*
 * Serializable response in which the JSON key ttlChannel is read into ttlChannelScds, and both
 * fields default to null when their keys are absent.
 */
package com.dalrera.android.tv.live.ws.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LiveSessionResponseWsModel (
    val returnCode: String? = null,
    @SerialName("ttlChannel") val ttlChannelScds: Int? = null
)
