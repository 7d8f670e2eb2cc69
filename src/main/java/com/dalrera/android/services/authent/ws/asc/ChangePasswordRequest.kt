/*
 * JSON body for a password change, holding the current and the new password.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Neither field has a default, so both must be given.
 */
internal data class ChangePasswordRequest(
    @Expose
    @SerializedName("ancienMotDePasse")
    val oldPassword: String,
    @Expose
    @SerializedName("nouveauMotDePasse")
    val newPassword: String
)
