package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

// @formatter:off

/** WS model: Response to GenerateOTPToResetPassword */
internal data class GenerateOTPToResetPasswordResponseWsModel(
        @SerializedName("reponse") val response: GenerateOTPToChangePasswordInternalResponseWsModel? = null
)

// @formatter:on
