/*
 * Holds a serializable error payload; all four nullable text fields default to null, so missing
 * keys decode as null.
 */
package com.welvelia.android.exoplayer.v2.ssai.ws.model

import kotlinx.serialization.Serializable

@Serializable
data class MaagicErrorWsModel (
    var userError: String? = null,
    var internalError: String? = null,
    var codeErrorAd: String? = null,
    var errorDetails: String? = null
)
