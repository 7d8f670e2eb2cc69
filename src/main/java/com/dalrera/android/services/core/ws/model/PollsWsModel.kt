/*
 * Serializable poll flags held as integers; any missing field decodes as zero.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
data class PollsWsModel(
    val nps: Int = 0,
    val redirectToStore: Int = 0
)
