/*
 * Describes one tutorial image read from JSON: its order, its image value, and a type string that
 * maps to a numeric layer code.
 */
package com.dalrera.android.services.core.sfr.ws.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TutorialDataWsModel(
        @SerializedName("order")
        @Expose
        var order: Int = 0,

        @SerializedName("image")
        @Expose
        var image: String = "",

        @SerializedName("type")
        @Expose
        var type: String = ""
) {

    companion object {
        private const val TYPE_BACKGROUND = "background"
        private const val TYPE_FOREGROUND = "foreground"
    }

    /**
     * Maps background to 0 and foreground to 1, and any other value also gives 0; for example,
     * "Foreground" gives 0 because the match is case-sensitive.
     */
    fun getTutorialType(): Int {
        return when (type) {
            TYPE_BACKGROUND -> 0
            TYPE_FOREGROUND -> 1
            else -> 0
        }
    }

    override fun toString(): String {
        return ""
    }
}
