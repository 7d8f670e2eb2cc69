/*
 * Holds one playable stream that Gson reads from JSON, where every field is nullable.
 */
package com.dalrera.android.tv.gen8.ws.model

import com.google.gson.annotations.SerializedName

data class GaiaStreamWsModel(
    @SerializedName("diffusionType")
    var diffusionType: String? = null,

    @SerializedName("drm")
    var drm: String? = null,

    @SerializedName("format")
    var format: String? = null,

    @SerializedName("url")
    var url: String? = null
) {
    /**
     * Requires drm, format and url; diffusionType is not checked, so it may be null.
     */
    fun isValid(): Boolean {
        return drm != null && format != null && url != null
    }
}
