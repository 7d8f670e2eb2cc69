/*
 * Gson response model holding a nullable attestation string and code; toString quotes each on its
 * own line.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

internal data class SfrAttestResponse(
    @SerializedName("sfrAttest")
    val sfrAttest:String? = null,
    @SerializedName("code")
    val code:String? = null,
) {

    override fun toString() = "SFRAttestResponseWsModel(\nsfrAttest='$sfrAttest', \ncode='$code'\n)"
}
