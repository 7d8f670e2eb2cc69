package com.dalrera.android.services.authent.ws.personal

import com.dalrera.android.services.authent.ws.otp.OTPNotificationWsModel
import otp.response.OtpCertificate
import com.google.gson.annotations.SerializedName

/**
 * The response content
 *
 * @param notification notification data see [OTPNotificationWsModel]
 * @param certificate the [OtpCertificate]
 */
internal data class GeneratePersonalInfoOTPInternalResponseWsModel(
    @SerializedName("notification") val notification: OTPNotificationWsModel? = null,
    @SerializedName("acte")
    val certificate: OtpCertificate? = null)
