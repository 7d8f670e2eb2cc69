package com.dalrera.android.services.authent.ws.personal

import com.google.gson.annotations.SerializedName

/**
 * The response of the personal info OTP generation
 *
 * @param response response data see [GeneratePersonalInfoOTPInternalResponseWsModel]
 */
internal data class GeneratePersonalInfoOTPResponseWsModel(
    @SerializedName("reponse") val response: GeneratePersonalInfoOTPInternalResponseWsModel? = null)
