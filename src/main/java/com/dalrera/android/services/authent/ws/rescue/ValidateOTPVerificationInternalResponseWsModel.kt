package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName
import otp.response.OtpCertificate

/** Cette classe représente le modèle récupéré aprés validation OTP (consommé par le WS)
 *
 */
data class ValidateOTPVerificationInternalResponseWsModel(
        @SerializedName("acte")
        val certificate: OtpCertificate? = null
)
