/*
 * Serializable payload wrapping the required "validation" object of an OTP login validation.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
internal data class ValidateOtpToLoginOtpDataWsModel(
    @SerialName("validation")
    val validation: ValidateOtpToLoginValidationWsModel
)
