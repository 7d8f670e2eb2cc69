/*
 * Gson-mapped error body with a message and a code, both nullable so a missing JSON key leaves
 * null.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class CasAuthError {

    @SerializedName("message")
    @Expose
    val message: String? = null

    @SerializedName("code")
    @Expose
    val code: String? = null

    override fun toString(): String {
        return ""
    }
}
