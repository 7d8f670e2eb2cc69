/*
 * Holds one kind of extra-information data and its file list, as parsed from JSON by Gson.
 */
package com.dalrera.android.services.core.sfr.ws.model

import androidx.annotation.RestrictTo
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

@RestrictTo(value = [RestrictTo.Scope.LIBRARY])
internal class MoreInfoDataWsModel(type: String?) {
    /**
     * When built through the constructor, the type is lowercased with the default locale, and a
     * null argument gives an empty string.
     */
    @SerializedName("type")
    @PrimaryKey
    @Expose
    val type: String = type?.lowercase(Locale.getDefault()) ?: ""

    /**
     * Stays null until it is set, so readers must handle a missing list.
     */
    @SerializedName("files")
    @Expose
    var files: MutableList<MoreInfoDataFileWsModel>? = null
    override fun toString(): String {
        return ""
    }
}
