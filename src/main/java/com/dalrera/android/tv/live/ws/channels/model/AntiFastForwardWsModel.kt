/*
 * Three serializable boolean flags; any field missing from decoded input becomes false.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.Serializable

@Serializable
data class AntiFastForwardWsModel(
    val npvr: Boolean = false,
    val timeShift: Boolean = false,
    val startOver: Boolean = false
)
