/*
 * Serializable CAS error with a mutable code and message, each null when absent.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.Serializable

@Serializable
data class CasErrorWsModel(
    var code: String? = null,
    var message: String? = null
)
