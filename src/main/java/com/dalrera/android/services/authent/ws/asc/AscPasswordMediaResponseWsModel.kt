package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model WS for ASC Media (return from ASC Service)
 */
internal data class AscPasswordMediaResponseWsModel(
    // PROPERTY
    @Expose
    @SerializedName("reponse")
    var ascMediaWsModelList: List<AscMediaWsModel>? = null
)
