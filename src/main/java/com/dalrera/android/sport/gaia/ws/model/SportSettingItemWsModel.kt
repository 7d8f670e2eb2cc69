package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * Sport item Model containing attributes for a line
 */
@Serializable
data class SportSettingItemWsModel(
    var title: String? = null,
    var text: String? = null,
    var isTextBold: Boolean? = null,
    var mail: String? = null,
    var url: String? = null
)
