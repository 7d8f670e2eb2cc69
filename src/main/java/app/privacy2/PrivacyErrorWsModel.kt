package app.privacy2

import com.google.gson.annotations.SerializedName

/**
 * Either field stays null when the error JSON omits it.
 */
data class PrivacyErrorWsModel(
    @SerializedName("code") var code: String? = null, // Code d’erreur renvoyé par l’API
    @SerializedName("message") var message: String? = null // Description de l’erreur renvoyé par l’API
)
