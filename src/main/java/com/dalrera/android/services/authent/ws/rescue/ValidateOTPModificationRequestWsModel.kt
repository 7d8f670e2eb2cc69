/*
 * Nests the code holder under the JSON key "securiteActeOtp"; when absent the field stays null.
 */
package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

data class ValidateOTPModificationRequestWsModel(
        @SerializedName("securiteActeOtp")
        val certificate: ValidateOTPModificationCertificateWsModel? = null
)
