/*
 * Pairs an optional OTP notification with a list of OTP media.
 */
package com.dalrera.android.services.authent.ws.cas

import com.dalrera.android.services.authent.ws.otp.OTPMediaWsModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization reads notification from the key "envoi"; a missing medias key yields an
 * empty list rather than null.
 */
@Serializable
data class CreateTokenV4OtpDataWsModel(
    @SerialName("envoi")
    val notification: CreateTokenV4OTPNotificationWsModel? = null,
    val medias: List<OTPMediaWsModel> = emptyList(),
    ) {

    // The string representation is deliberately empty.
    override fun toString(): String = ""
}
