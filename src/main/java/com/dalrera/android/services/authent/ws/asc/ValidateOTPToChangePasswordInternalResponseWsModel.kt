/*
 * Response model that reads the OTP certificate from the JSON key acte; the certificate may be
 * null.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName
import otp.response.OtpCertificate

data class ValidateOTPToChangePasswordInternalResponseWsModel(
    @SerializedName("acte")
    val certificate: OtpCertificate? = null
)
