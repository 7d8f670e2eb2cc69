package com.dalrera.android.services.authent.ws.asc

import com.dalrera.android.services.authent.ws.otp.OTPNotificationWsModel
import com.google.gson.annotations.SerializedName
import otp.response.OtpCertificate

// @formatter:off

/** WS model: Contains the OTP notification and certificate */
internal data class GenerateOTPToChangePasswordInternalResponseWsModel(
  @SerializedName("notification") val notification: OTPNotificationWsModel? = null,
  @SerializedName("acte") val certificate: OtpCertificate? = null
)

// @formatter:on
