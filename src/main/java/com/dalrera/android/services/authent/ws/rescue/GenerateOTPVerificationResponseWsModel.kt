package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

/**
 * The response of the verification OTP generation
 *
 * @param response response data see [GenerateOTPVerificationInternalResponseWsModel]
 */
internal data class GenerateOTPVerificationResponseWsModel(
    @SerializedName("reponse") val response: GenerateOTPVerificationInternalResponseWsModel? = null)
