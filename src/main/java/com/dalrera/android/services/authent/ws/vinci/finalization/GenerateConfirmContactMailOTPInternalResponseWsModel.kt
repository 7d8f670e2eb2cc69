/*
 * Inner result read from JSON: "notification" and "acte" are filled independently, so either may
 * stay null when its key is missing.
 */
package com.dalrera.android.services.authent.ws.vinci.finalization

import com.dalrera.android.services.authent.ws.otp.OTPNotificationWsModel
import com.google.gson.annotations.SerializedName
import otp.response.OtpCertificate

data class GenerateConfirmContactMailOTPInternalResponseWsModel(
        @SerializedName("notification")
        val notification: OTPNotificationWsModel? = null,
        @SerializedName("acte")
        val certificate: OtpCertificate? = null
)
