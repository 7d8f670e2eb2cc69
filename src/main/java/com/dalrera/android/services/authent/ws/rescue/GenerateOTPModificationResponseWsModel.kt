package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

/**
 * The response of the OTP generation for a rescue media modification
 *
 * @param response response data see [GenerateOTPModificationInternalResponseWsModel]
 */
internal data class GenerateOTPModificationResponseWsModel(
    @SerializedName("reponse") val response: GenerateOTPModificationInternalResponseWsModel? = null)
