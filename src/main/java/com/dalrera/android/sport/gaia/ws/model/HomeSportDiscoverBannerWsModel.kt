/*
 * Carries a banner's text, bold text, color and logo strings from JSON, each null when its key is
 * absent.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeSportDiscoverBannerWsModel(
    @SerialName("text")
    var text: String? = null,
    @SerialName("color")
    var color: String? = null,
    @SerialName("logo")
    var logo: String? = null,
    @SerialName("textBold")
    var textBold: String? = null
)
