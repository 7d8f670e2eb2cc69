package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

// @formatter:off

/** WS model: Params for GenerateOTPToResetPassword (v3) */
internal data class GenerateOTPToResetPasswordV3RequestWsModel(
        @SerializedName("securiteActeOtp") val certificate: GenerateOTPCertificateToResetPasswordWsModel? = null
)

// @formatter:on
