/*
 * One media entry from the reset-password media lookup, filled by Gson from French JSON keys:
 * "libelle" maps to label and "adresse" to address, and any missing key leaves its field null.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class AscMediaForResetPasswordV2WsModel(
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("notification")
    @Expose
    var notification: String? = null,
    @SerializedName("media")
    @Expose
    var media: String? = null,
    @SerializedName("libelle")
    @Expose
    var label: String? = null,
    @SerializedName("adresse")
    @Expose
    var address: String? = null
)
