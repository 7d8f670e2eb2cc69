/*
 * Gson wrapper that reads the "reponse" key into the inner result of OTP validation for a password
 * reset.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

data class ValidateOTPToResetPasswordResponseWsModel(
    @SerializedName("reponse") val response: ValidateOTPToChangePasswordInternalResponseWsModel? = null
)
