/*
 * Wraps an optional CreateToken under the createToken key for kotlinx serialization.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.Serializable

/**
 * Input lacking createToken decodes to null through the default.
 */
@Serializable
data class CreateTokenResponse (
    val createToken: CreateToken? = null
)
