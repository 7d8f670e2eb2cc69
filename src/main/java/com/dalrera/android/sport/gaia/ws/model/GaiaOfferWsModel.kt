package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * Object containing data of a gaia offer WS
 */
@Serializable
data class GaiaOfferWsModel(
    var audioFormat: String? = null,
    var audioVersion: String? = null,
    var beginDate: Long? = null,
    var endDate: Long? = null,
    var definition: String? = null,
    var id: String? = null,
    var offerType: String? = null,
    var price: Double? = null,
    var isDownloadable: Boolean = false,
    var streams: List<GaiaStreamWsModel>? = null
)
