/*
 * Wraps the media name under the JSON key "envoi" and fills the request's "securiteOtp" object.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GenerateOtpToLoginSecurityWsModel(
    @SerialName("envoi")
    val send: GenerateOtpToLoginMediaNameWsModel
)
