/*
 * Holds a single code string; its Gson name matches the property name.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
internal data class ValidateOtpToLoginValidationWsModel(
    @SerializedName("code") val code: String
)
