/*
 * Request body for the V2 password reset; all three fields default to null and are marked @Expose
 * for Gson serialization.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class ResetPasswordV2RequestWsModel(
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
