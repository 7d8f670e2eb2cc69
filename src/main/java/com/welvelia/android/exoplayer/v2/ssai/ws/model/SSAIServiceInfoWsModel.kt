/*
 * Maps a serialized object's LIVE field, a list of strings, onto timeSlots.
 */
package com.welvelia.android.exoplayer.v2.ssai.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SSAIServiceInfoWsModel(
    @SerialName("LIVE")
    val timeSlots: List<String>,
)
