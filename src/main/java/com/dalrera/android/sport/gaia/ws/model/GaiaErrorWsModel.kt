/*
 * Decodes an error payload with kotlinx.serialization; every field is nullable and defaults to
 * null, so absent keys decode instead of failing.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Explicit SerialName keys keep JSON names fixed if properties are renamed.
 */
@Serializable
internal data class GaiaErrorWsModel(
    @SerialName("appExceptionId")
    var appExceptionId: String? = null,
    @SerialName("exceptionMessage")
    var exceptionMessage: String? = null,
    @SerialName("internalCode")
    var internalCode: String? = null,
    @SerialName("internalMessage")
    var internalMessage: String? = null,
    @SerialName("userCode")
    var userCode: String? = null,
    @SerialName("userMessage")
    var userMessage: String? = null
)
