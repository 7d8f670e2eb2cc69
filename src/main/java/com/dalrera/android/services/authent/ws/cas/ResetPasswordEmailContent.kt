/*
 * Result of an email password reset, read from codeRetour, libelleRetour and exception.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ResetPasswordEmailContent {

    /**
     * Kept as Int? so a missing code stays null instead of zero.
     */
    @SerializedName("codeRetour")
    @Expose
    val code: Int? = null

    @SerializedName("libelleRetour")
    @Expose
    val message: String? = null

    @SerializedName("exception")
    @Expose
    val exception: String? = null

    override fun toString(): String {
        return ""
    }
}
