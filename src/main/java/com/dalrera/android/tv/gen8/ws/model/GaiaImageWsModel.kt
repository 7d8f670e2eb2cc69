/*
 * Holds an image entry that Gson reads from JSON, where every field is nullable.
 */
package com.dalrera.android.tv.gen8.ws.model

import com.google.gson.annotations.SerializedName

data class GaiaImageWsModel(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("format")
    var format: String? = null,
    @SerializedName("withTitle")
    var withTitle: Boolean? = null
) {

    /**
     * Requires both url and format; withTitle is not checked, so it may be null.
     */
    fun isValid(): Boolean {
        return url != null && format != null
    }
}
