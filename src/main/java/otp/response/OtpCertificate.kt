/*
 * Gson model mapping JSON "nom" and "securise" to name and safe, each null when absent.
 */
package otp.response

import com.google.gson.annotations.SerializedName

data class OtpCertificate(
    @SerializedName("nom")
    val name: String? = null,
    @SerializedName("securise")
    val safe: Boolean? = null,
) {
    override fun toString(): String = "OTPCertificateWsModel(name=$name, isSafe=$safe)"
}
