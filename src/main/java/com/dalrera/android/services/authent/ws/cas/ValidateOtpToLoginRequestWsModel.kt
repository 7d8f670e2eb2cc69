/*
 * Request body holding a challenge and OTP data; the certificate property is serialized under the
 * key securiteOtp.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ValidateOtpToLoginRequestWsModel(
    val challenge: String,
    @SerialName("securiteOtp") val certificate: ValidateOtpToLoginOtpDataWsModel
)
