/*
 * Models one mobile line decoded with kotlinx.serialization; three JSON keys map onto properties
 * with different names.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let any missing key decode as null.
 */
@Serializable
data class WsUpsLightLineMobile(
    var msisdn: String? = null,
    @SerialName("profilPSW")
    var profilPsw: String? = null,
    var pseudo: String? = null,
    var segment: String? = null,
    @SerialName("statutCSU")
    var csuStatus: String? = null,
    @SerialName("statutJoya")
    var joyaStatus: String? = null
)
