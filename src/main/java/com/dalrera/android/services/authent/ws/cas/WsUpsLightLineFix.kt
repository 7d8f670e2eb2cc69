package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A fixed line of the light user profile ("lignesFixes"). Fields default to null so absent keys
 * decode; SerialName keeps the JSON wire names.
 */
@Serializable
data class WsUpsLightLineFix(
    var ndi: String? = null,
    @SerialName("profilPSW")
    var profilPsw: String? = null,
    var pseudo: String? = null,
    var crmId: String? = null,
    var gamme: String? = null,
    var idNc: String? = null,
    var numericable: Boolean? = null,
    var technoLine: String? = null,
    @SerialName("statutCSU")
    var csuStatus: String? = null,
    @SerialName("statutJoya")
    var joyaStatus: String? = null
)
