package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * WS data model to request an OTP for a change password procedure
 *
 * @param name name of the login (email or MSISDN)
 * @param certificate proof of password change
 */
data class GenerateOTPToResetPasswordV4RequestWsModel constructor(
    @SerializedName("nom") val name: String,
    @SerializedName("securiteActeOtp") val certificate: GenerateOTPCertificateToResetPasswordWsModel? = null
)
