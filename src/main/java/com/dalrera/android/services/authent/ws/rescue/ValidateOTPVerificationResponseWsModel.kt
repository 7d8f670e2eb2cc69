/*
 * Outer response object: the JSON key "reponse" holds the inner result carrying the certificate.
 */
package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

data class ValidateOTPVerificationResponseWsModel(
        @SerializedName("reponse")
        val response: ValidateOTPVerificationInternalResponseWsModel? = null
)
