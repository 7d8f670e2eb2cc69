/*
 * Response body whose "securiteOtp" object decodes into otpData; the null default lets replies
 * without that key still decode.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GenerateOtpToLoginResponseWsModel(
    @SerialName("securiteOtp")
    val otpData: GenerateOtpDataWsModel? = null
)
