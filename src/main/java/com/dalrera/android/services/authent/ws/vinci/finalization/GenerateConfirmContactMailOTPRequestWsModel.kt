/*
 * Sends the address under the JSON key "email"; the field accepts null.
 */
package com.dalrera.android.services.authent.ws.vinci.finalization

import com.google.gson.annotations.SerializedName

data class GenerateConfirmContactMailOTPRequestWsModel(
        @SerializedName("email")
        val email: String?
)
