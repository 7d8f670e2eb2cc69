/*
 * Holds the status, omtId, operator and tv values decoded through kotlinx.serialization.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is absent.
 */
@Serializable
internal data class HeimdallUserProfilesV3OmtWsModel(
    val status: String? = null,
    val omtId: String? = null,
    val operator: String? = null,
    val tv: Boolean? = null
)
