package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model WS for ASC Password request
 */
internal data class ReinitPasswordRequest(
    // PROPERTY
    @Expose
    @SerializedName("login")
    var login: String? = null,
    @Expose
    @SerializedName("media")
    var media: String? = null,
    @Expose
    @SerializedName("profilClient")
    var profileClient: String? = null
)
