/*
 * Gson wrapper for the "reponse" array of reset-password media entries; the list stays null when
 * that key is absent.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class AscMediaForResetPasswordV2ResponseWsModel(
    @SerializedName("reponse")
    @Expose
    var ascMediaWsModelList: List<AscMediaForResetPasswordV2WsModel>? = null
)
