package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model WS for ASC Media (return from ASC Service)
 */
internal data class AscMediaWsModel(
    // PROPERTY
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("notification")
    var notification: String? = null,
    @Expose
    @SerializedName("media")
    var media: String? = null,
    @Expose
    @SerializedName("libelle")
    var label: String? = null,
    @Expose
    @SerializedName("adresse")
    var address: String? = null
)
