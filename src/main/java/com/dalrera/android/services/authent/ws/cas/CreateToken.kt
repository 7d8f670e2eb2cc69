package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a reply missing any key still decodes.
 */
@Serializable
data class CreateToken (
    val token: String? = null,
    val code: String? = null,
    val message: String? = null
) {
    // Returns an empty string so the token is never printed
    override fun toString(): String = ""
}
