package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

/**
 * Defaults apply only when a key is absent; explicit null stays null.
 */
@Serializable
internal data class SunErrorWsModel(
    // if code is missing then set a standard code.
    val code: String? = "no_code",
    val message: String? = null
) {

    companion object
}
