/*
 * Wraps the email reset result found under the ReponseGestionTokenCreerToken key; the field stays
 * null when that key is absent.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ResetPasswordEmailResponse {

    @SerializedName("ReponseGestionTokenCreerToken")
    @Expose
    var resetPasswordContent: ResetPasswordEmailContent? = null

    override fun toString(): String {
        return ""
    }
}
