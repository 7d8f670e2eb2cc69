/*
 * Selfcare reset response whose only field is the error object under the erreur key.
 */
package com.dalrera.android.services.authent.ws.cas

import com.google.gson.annotations.SerializedName

internal data class SelfcareResetPasswordResponse(
    @SerializedName("erreur")
    var errorContent: SelfcareResetPasswordContent? = null
)
