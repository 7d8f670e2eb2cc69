/*
 * Serializable payload of optional timestamp, identities and profiling; null defaults let decoding
 * accept absent keys.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateAppWsModel(
    val ts: String? = null,
    val identities: IdentitiesWsModel? = null,
    val profiling: ProfilingWsModel? = null
)
