/*
 * Request body nesting the OTP validation certificate under the JSON key securiteActeOtp, null by
 * default.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

internal data class ValidateOTPToResetPasswordRequestWsModel(
    @SerializedName("securiteActeOtp")
    val certificate: OTPValidationCertificateToResetPasswordWsModel? = null
)
