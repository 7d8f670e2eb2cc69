/*
 * Describes one OTP notification decoded from JSON; every field defaults to null, so a payload
 * with missing keys still decodes.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both Gson and kotlinx.serialization read address from the key "adresse".
 */
@Serializable
data class CreateTokenV4OTPNotificationWsModel(
    @SerializedName("media")
    val media: String? = null,
    @SerializedName("notification")
    val notification: String? = null,
    @SerializedName("adresse")
    @SerialName("adresse")
    val address: String? = null,
    @SerializedName("dateExpiration")
    val dateExpiration: Long? = null
)
