/*
 * Notification details from an SMS reset response: the medium used and the address, read from the
 * notificationAdresse key.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ResetPasswordSmsContent {

    @SerializedName("notificationMedia")
    @Expose
    var notificationMedia: String? = null

    @SerializedName("notificationAdresse")
    @Expose
    var notificationAddress: String? = null

    override fun toString(): String {
        return ""
    }

}
