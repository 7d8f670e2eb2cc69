/*
 * Gson model for the inner response, pairing the "acte" certificate with the "medias" list, which
 * stays empty when that field is absent.
 */
package otp.response

import com.dalrera.android.services.authent.ws.otp.OTPMediaWsModel
import com.google.gson.annotations.SerializedName

data class OtpInternalResponse(
    @SerializedName("acte")
    val certificate: OtpCertificate? = null,
    @SerializedName("medias")
    val medias: List<OTPMediaWsModel> = emptyList(),

) {
    override fun toString(): String =
        "GetOTPMediasInternalResponseWsModel(certificate=$certificate, medias=$medias)"
}
