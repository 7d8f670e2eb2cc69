/*
 * Top-level JSON shape that wraps one optional WsUpsLightContent object.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.Serializable

@Serializable
internal data class WsUpsLightResponse(
    var ficheAccountManagerAndroid: WsUpsLightContent? = null
)
