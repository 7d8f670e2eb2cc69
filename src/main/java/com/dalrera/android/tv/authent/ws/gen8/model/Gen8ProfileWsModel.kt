/*
 * Holds one profile that Gson reads from the JSON keys id, name, image and adult.
 */
package com.dalrera.android.tv.authent.ws.gen8.model

import com.dalrera.android.tv.authent.ws.model.WsModel
import com.google.gson.annotations.SerializedName

data class Gen8ProfileWsModel(

    @SerializedName(value = "id")
    var id: String? = null,

    @SerializedName(value = "name")
    var name: String? = null,

    @SerializedName(value = "image")
    var image: String? = null,

    @SerializedName(value = "adult")
    var adult: Boolean = false

) : WsModel {

    /**
     * Valid only when id has non-whitespace text, so a profile with a null, empty or blank id is
     * rejected, whatever name, image or adult hold.
     */
    override fun isValid(): Boolean {
        return !id.isNullOrBlank()
    }
}
