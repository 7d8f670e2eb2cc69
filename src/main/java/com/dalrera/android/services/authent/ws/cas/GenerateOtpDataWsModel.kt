package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object used to deserialize response when calling ws/cas/generateOtp
 *
 * @param notification choosen notification method data
 */
@Serializable
data class GenerateOtpDataWsModel(
    @SerialName("envoi")
    val notification: CreateTokenV4OTPNotificationWsModel? = null
)
