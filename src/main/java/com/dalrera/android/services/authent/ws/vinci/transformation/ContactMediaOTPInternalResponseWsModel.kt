package com.dalrera.android.services.authent.ws.vinci.transformation

import com.dalrera.android.services.authent.ws.otp.OTPNotificationWsModel
import otp.response.OtpCertificate
import com.google.gson.annotations.SerializedName

/**
 * Internal Ws Response generate contact media Otp from Vinci Ws
 */
data class ContactMediaOTPInternalResponseWsModel(@SerializedName("notification")
                                                        val notification: OTPNotificationWsModel? = null,
                                                        @SerializedName("acte")
                                                        val certificate: OtpCertificate? = null)
