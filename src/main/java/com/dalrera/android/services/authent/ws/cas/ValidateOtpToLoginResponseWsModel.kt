package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.Serializable

/**
 * authentification defaults to null, so a reply lacking that field still decodes.
 */
@Serializable
internal data class ValidateOtpToLoginResponseWsModel(
    val authentification: CreateTokenV4AuthenticationWsModel? = null
) {
    // The string form deliberately shows none of the authentication data.
    override fun toString(): String = ""
}
