/*
 * Describes one more-info row, keyed by device, type and version. The Expose and SerializedName
 * marks tie the fields to Gson, and the constructor normalizes the three key values.
 */
package com.dalrera.android.services.core.sfr.database

import androidx.annotation.RestrictTo
import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Locale

import kotlin.jvm.JvmField

/**
 * Entity used to store more information configuration and file
 */
@Entity(
    tableName = "dalrera_core_sfr_more_info",
    primaryKeys = ["device", "type", "version"]
)
@RestrictTo(RestrictTo.Scope.LIBRARY)
class MoreInfoDataEntity constructor(
    device: String? = "",
    type: String? = "",
    version: String? = ""
) {

    // device and type are stored lower-cased, null values become empty
    @Expose
    @SerializedName("device")
    @JvmField
    var device: String = device?.lowercase(Locale.getDefault()) ?: ""

    @Expose
    @SerializedName("type")
    @JvmField
    var type: String = type?.lowercase(Locale.getDefault()) ?: ""

    /**
     * Unlike device and type, version is kept exactly as given.
     */
    @Expose
    @SerializedName("version")
    @JvmField
    var version: String = version ?: ""

    override fun toString(): String {
        return ""
    }

    @Expose
    @SerializedName("file")
    @JvmField
    var file: String? = null

    @Expose
    @SerializedName("language")
    @JvmField
    var language: MutableList<String>? = null

    /**
     * The JSON name language_default differs from the column name languageDefault.
     */
    @Expose
    @SerializedName("language_default")
    @JvmField
    var languageDefault: String? = null
}
