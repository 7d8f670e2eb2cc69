/*
 * Request body pairing a challenge string with the "securiteOtp" object, which the certificate
 * property is serialized under instead of its own name.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GenerateOtpToLoginRequestWsModel(
    @SerialName("challenge")
    val challenge: String,
    @SerialName("securiteOtp")
    val certificate: GenerateOtpToLoginSecurityWsModel
)
