/*
 * Gson top-level wrapper whose "reponse" field holds the OtpInternalResponse, or null.
 */
package otp.response

import com.google.gson.annotations.SerializedName

data class OtpMediasResponse(
    @SerializedName("reponse")
    val response: OtpInternalResponse? = null,
) {
    override fun toString(): String = "GetOTPMediasResponseWsModel(response=$response)"
}
