/*
 * Selfcare reset request body sending login, notification medium and profilPSW, all non-null,
 * under the given JSON keys.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.SerializedName

internal data class SelfcareResetPasswordRequest(
    @SerializedName("login")
    var login: String,
    @SerializedName("mediaNotification")
    var mediaNotification: String,
    @SerializedName("profilPSW")
    var profilPSW: String
)
