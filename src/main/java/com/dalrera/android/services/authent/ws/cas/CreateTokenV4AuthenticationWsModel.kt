package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null, including dateExpiration, so check each value before use.
 */
@Serializable
data class CreateTokenV4AuthenticationWsModel (
    val challenge: String? = null,
    val token: String? = null,
    val dateExpiration: Long? = null,
) {
    // Returns an empty string so the challenge and token are never printed
    override fun toString(): String = ""
}
