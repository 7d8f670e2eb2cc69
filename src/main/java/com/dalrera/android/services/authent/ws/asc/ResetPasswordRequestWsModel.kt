/*
 * Gson request body holding the new password under the JSON key nouveauMotDePasse.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

internal data class ResetPasswordRequestWsModel(
    @SerializedName("nouveauMotDePasse") val newPassword: String
)
