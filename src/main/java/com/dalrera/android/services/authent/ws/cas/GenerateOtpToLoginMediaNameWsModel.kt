/*
 * Carries the optional media name sent inside the OTP request's "envoi" object.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
internal data class GenerateOtpToLoginMediaNameWsModel(
    @SerializedName("media")
    val media: String?
)
