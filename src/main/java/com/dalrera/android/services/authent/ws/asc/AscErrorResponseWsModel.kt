/*
 * Gson wrapper for a response body's "erreur" object, left null when that key is missing.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class AscErrorResponseWsModel(
    @SerializedName("erreur")
    @Expose
    val ascErrorWsModel: AscErrorWsModel? = null
)
