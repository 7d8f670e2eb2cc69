/*
 * Holds a notification object and a CasAuthError read from wsPasswordError; each stays null when
 * its key is missing from the JSON.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ResetPasswordSmsResponse {

    @SerializedName("notification")
    @Expose
    var notification: ResetPasswordSmsContent? = null

    @SerializedName("wsPasswordError")
    @Expose
    var error: CasAuthError? = null

    override fun toString(): String {
        return ""
    }
}
