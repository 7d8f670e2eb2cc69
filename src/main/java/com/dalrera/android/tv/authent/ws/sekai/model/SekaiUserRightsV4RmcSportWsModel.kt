/*
 * Serializable record of three optional text fields, each null when absent from input.
 */
package com.dalrera.android.tv.authent.ws.sekai.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SekaiUserRightsV4RmcSportWsModel(
    val url: String? = null,
    val offer: String? = null,
    val status: String? = null,
)
