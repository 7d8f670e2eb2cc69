/*
 * Describes one application entry that Gson reads from JSON and Room stores as a row, keyed by
 * package name.
 */
package com.dalrera.android.services.core.sfr.ws.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "dalrera_core_sfr_application")
@RestrictTo(value = [RestrictTo.Scope.LIBRARY])
class ApplicationWsModel {
    /**
     * Primary key, so two entries with the same package name share one row.
     */
    @PrimaryKey
    @SerializedName("package_name")
    @Expose
    var packageName: String = ""
    @Expose
    @SerializedName("app_name")
    var appName: String = ""
    /**
     * Stored in column display_order rather than order, which is an SQL keyword.
     */
    @Expose
    @SerializedName("order")
    @ColumnInfo(name = "display_order")
    var order: Int = 0
    @Expose
    @SerializedName("description")
    var description: String = ""
    @Expose
    @SerializedName("app_icon_url")
    var appIconUrl: String = ""
    @SerializedName("application_timestamp")
    var timestamp:Long = System.currentTimeMillis()
    override fun toString(): String {
        return ""
    }
}
