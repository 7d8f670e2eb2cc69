/*
 * Gson-mapped cast entry with optional images, plus a check that its required fields arrived.
 */
package com.dalrera.android.tv.gen8.ws.content.model

import com.dalrera.android.tv.gen8.ws.model.GaiaImageWsModel
import com.google.gson.annotations.SerializedName

data class CastingWsModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("fullName") var fullName: String? = null,
    @SerializedName("role") var role: String? = null,
    @SerializedName("actorRole") var actorRole: String? = null,
    @SerializedName("sequence") var sequence: Int? = null,
    @SerializedName("images") var images: List<GaiaImageWsModel>? = null
) {
    /**
     * True only when id, fullName and role are all non-null; actorRole, sequence and images are
     * not checked.
     */
    fun isValid(): Boolean {
        return id != null
                && fullName != null
                && role != null
    }
}
