/*
 * Email reset request body; Gson writes the inherited login and notificationMedia together with
 * notificationEndUser into one JSON object.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ResetPasswordEmailRequest(
    login: String,
    notificationMedia: String,
    notificationEndUser: Boolean
) : ResetPasswordSmsRequest(login, notificationMedia) {

    @SerializedName("notificationEndUser")
    @Expose
    var notificationEndUser: Boolean = notificationEndUser
}
