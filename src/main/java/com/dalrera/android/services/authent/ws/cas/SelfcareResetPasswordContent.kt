/*
 * Error code and message of a selfcare reset; every parameter defaults to null, so Kotlin also
 * provides a no-argument constructor.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.SerializedName

internal data class SelfcareResetPasswordContent(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("message")
    var message: String? = null
)
