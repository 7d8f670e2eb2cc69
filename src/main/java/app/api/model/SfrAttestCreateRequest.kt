/*
 * Gson request body holding app id, OS name and integrity token, each nullable and null by
 * default.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

internal data class SfrAttestCreateRequest(
    @SerializedName("appId")
    val appId:String? = null,
    @SerializedName("osName")
    val osName:String? = null,
    @SerializedName("integrityToken")
    val integrityToken:String? = null,
) {

    override fun toString(): String {
        // Each field goes on its own line.
        return "SfrAttestCreateRequestWsModel(\nappId=$appId, \nosName=$osName, \nintegrityToken=$integrityToken\n)"
    }
}
