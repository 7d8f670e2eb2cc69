/*
 * Holds serializable eligibility data: both flags default to false, but services has no default,
 * so its key must be present when decoding.
 */
package com.welvelia.android.exoplayer.v2.ssai.ws.model

import kotlinx.serialization.Serializable

@Serializable
data class SSAIEligibilityWsModel(
    val eligible: Boolean = false,
    val clientTest: Boolean = false,
    val services: Map<String, SSAIServiceInfoWsModel>
)
