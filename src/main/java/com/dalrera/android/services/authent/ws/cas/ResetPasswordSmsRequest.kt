/*
 * Open request body adding notificationMedia to the inherited login; the email request extends it,
 * so both send these keys.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal open class ResetPasswordSmsRequest(
    login: String,
    notificationMedia: String
) : VerifyLoginRequest(login) {

    @SerializedName("notificationMedia")
    @Expose
    var notificationMedia = notificationMedia
}
