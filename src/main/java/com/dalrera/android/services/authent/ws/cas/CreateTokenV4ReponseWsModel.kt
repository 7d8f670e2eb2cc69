package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object used to deserialize response from server when creating a token via ws/cas/createTokenV4
 *
 * @param authentification parsed data of authentication if any
 * @param otpData parsed data of otp if any
 */
@Serializable
data class CreateTokenV4ReponseWsModel(
    val authentification: CreateTokenV4AuthenticationWsModel? = null,
    @SerialName("securiteOtp")
    val otpData: CreateTokenV4OtpDataWsModel? = null
) {
    /**
     * The generated data-class toString would print the authentification and otpData values, so
     * logging or interpolating this response shows none of them.
     */
    override fun toString(): String {
        // Absolument jamais de données personnelles ou sécurisée ici
        return ""
    }
}
