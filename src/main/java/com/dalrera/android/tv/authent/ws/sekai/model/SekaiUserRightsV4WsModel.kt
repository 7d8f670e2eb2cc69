/*
 * Serializable record nesting the rmcsport record beside two optional flags and two strings;
 * missing keys decode to null.
 */
package com.dalrera.android.tv.authent.ws.sekai.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SekaiUserRightsV4WsModel(
    val rmcsport: SekaiUserRightsV4RmcSportWsModel? = null,
    val startover: Boolean? = null,
    val npvr: Boolean? = null,
    val status: String? = null,
    val geolocation: String? = null
)
