/*
 * Outer response object: the JSON key "reponse" holds the inner result with notification and
 * certificate.
 */
package com.dalrera.android.services.authent.ws.vinci.finalization

import com.google.gson.annotations.SerializedName

data class GenerateConfirmContactPhoneOTPResponseWsModel(
        @SerializedName("reponse")
        val response: GenerateConfirmContactPhoneOTPInternalResponseWsModel? = null
)
