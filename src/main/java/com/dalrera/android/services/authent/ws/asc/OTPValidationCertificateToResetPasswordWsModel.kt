package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * WS data model to proof with a certificate
 *
 * @param otpCode The proof that user own the identity (login) on which he want to changed password
 */
data class OTPValidationCertificateToResetPasswordWsModel(
    @SerializedName(value = "code") val otpCode: String = ""
)
