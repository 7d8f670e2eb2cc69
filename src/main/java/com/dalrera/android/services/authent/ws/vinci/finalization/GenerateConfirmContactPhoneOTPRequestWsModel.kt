/*
 * Sends the login under the JSON key "login"; its type rules out null.
 */
package com.dalrera.android.services.authent.ws.vinci.finalization

import com.google.gson.annotations.SerializedName

data class GenerateConfirmContactPhoneOTPRequestWsModel(
        @SerializedName("login")
        val login: String
)
