package com.dalrera.android.services.authent.ws.otp

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Classe de web service représentant le média indiquant où est expédié le code
 */
@Serializable
data class OTPMediaWsModel(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("notification")
    val notification: String? = null,
    @SerializedName("media")
    val media: String? = null,
    @SerializedName("libelle")
    val libelle: String? = null,
    @SerializedName("adresse")
    val adresse: String? = null
)
