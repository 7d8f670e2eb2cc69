/*
 * Serializable error record of ids, codes and messages, each defaulting to null so any may be
 * missing when decoded.
 */
package com.dalrera.android.tv.live.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveErrorWsModel(
    val appExceptionId: String? = null,
    val exceptionMessage: String? = null,
    val internalCode: String? = null,
    val internalMessage: String? = null,
    val userCode: String? = null,
    val userMessage: String? = null
)
