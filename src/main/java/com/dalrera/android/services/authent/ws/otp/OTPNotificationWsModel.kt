package com.dalrera.android.services.authent.ws.otp

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Classe de web service représentant la notifcation indiquant à l'utilisateur où se trouve son code
 */
@Serializable
data class OTPNotificationWsModel(
    @SerializedName("media")
    val media: String? = null,
    @SerializedName("notification")
    val notification: String? = null,
    @SerializedName("adresse")
    @SerialName("adresse")
    val address: String? = null
)
