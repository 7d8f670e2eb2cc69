/*
 * Gson model whose "erreur" field holds a nested privacy error with a code and a message.
 */
package app.privacy2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PrivacyErrorResponseWsModel(
    @Expose @SerializedName("erreur") var privacyErrorWsModel: PrivacyErrorWsModel? = null
)
