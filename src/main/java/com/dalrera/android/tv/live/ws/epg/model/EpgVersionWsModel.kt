package com.dalrera.android.tv.live.ws.epg.model

import kotlinx.serialization.Serializable

/**
 * Class used to parse epg version data from WS response
 */
@Serializable
data class EpgVersionWsModel(
        val dbVersion: String?,
        val url: String?,
        val urlImage: String? = null

)
