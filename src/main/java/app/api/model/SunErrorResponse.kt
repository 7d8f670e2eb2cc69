/*
 * Gson model of an error body with mutable, nullable message and code fields, both null by
 * default.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

internal data class SunErrorResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("code")
    var code: String? = null,
) {

    override fun toString() = "SunErrorWsModel(message=$message, code=$code)"
}
