/*
 * Base request body carrying the login key, extended by the SMS and email reset requests.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal open class VerifyLoginRequest(login: String) {

    @SerializedName("login")
    @Expose
    var login = login
}
