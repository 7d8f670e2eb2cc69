/*
 * Gson fills both JSON fields of one menu entry into this mutable model.
 */
package com.dalrera.android.tv.gen8.ws.animation.model

import com.google.gson.annotations.SerializedName

data class MenuWsModel(
        @SerializedName("id") var id: String,
        @SerializedName("title") var title: String
)
