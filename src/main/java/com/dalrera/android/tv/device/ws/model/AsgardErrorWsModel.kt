/*
 * Pairs an error's internal name and message with a user-facing code and message, each optional
 * and serializable.
 */
package com.dalrera.android.tv.device.ws.model

import kotlinx.serialization.Serializable

@Serializable
data class AsgardErrorWsModel(
    val internalErrorName: String? = null,
    val internalMessage: String? = null,
    val userErrorCode: String? = null,
    val userMessage: String? = null,
)
