package com.dalrera.android.services.core.internal.data

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import timeutils.TimestampConverter

@Entity
@Parcelize
internal class RealtimeTag(
        @PrimaryKey(autoGenerate = true)
        @Expose(serialize = false)
        var dbId: Long = 0,
        @SerializedName("sessionId")
        @ColumnInfo(name = "rt_tag_session_id")
        var sessionId: String? = null,
        @Expose
        @SerializedName("sessionType")
        @ColumnInfo(name = "rt_tag_session_type")
        var sessionType: String? = null,
        // Defaults to the creation time
        @Expose
        @SerializedName("ts")
        @ColumnInfo(name = "rt_tag_ts")
        var ts: String? = TimestampConverter.toTimestamp(System.currentTimeMillis()),
        @Expose
        @SerializedName("type")
        @ColumnInfo(name = "rt_tag_type")
        var type: String? = null,
        @Expose
        @SerializedName("key")
        @ColumnInfo(name = "rt_tag_key")
        var key: String? = null,
        @Expose
        @SerializedName("value")
        @ColumnInfo(name = "rt_tag_value")
        var value: String? = null,
        @Expose
        @SerializedName("identity")
        @ColumnInfo(name = "rt_tag_identity")
        var identity: String? = null,
        @Expose
        @SerializedName("line")
        @ColumnInfo(name = "rt_tag_line")
        var line: String? = null,
        @Expose
        @SerializedName("order")
        @ColumnInfo(name = "rt_tag_order")
        var order: String? = null,
        @SerializedName("durationInMs")
        @ColumnInfo(name = "rt_tag_duration_ms")
        var durationInMs: Int? = null,
        @Expose
        @SerializedName("kv")
        @ColumnInfo(name = "rt_tag_kv")
        var kvStore: HashMap<String, String?>? = null,
        @Expose
        @SerializedName("osVersionName")
        @ColumnInfo(name = "rt_tag_os")
        var osVersionName: String? = null,
        @Expose
        @SerializedName("appVersionName")
        @ColumnInfo(name = "rt_tag_device")
        var appVersionName: String? = null,
        @Expose
        @SerializedName("network")
        @ColumnInfo(name = "rt_tag_network")
        var network: Network? = null
) : Parcelable {

    // Delegates to the default Any implementation, so the output shows class and hash, not field
    // values.
    override fun toString(): String {return super.toString()}
}
