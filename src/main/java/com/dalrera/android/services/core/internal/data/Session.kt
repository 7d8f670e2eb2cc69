/*
 * A session record that is both a Room row and a Gson payload. It holds a time stamp, a duration
 * in seconds, a foreground or background type, and embedded application, OS, device and network
 * data, plus a real-time tag count and a tag list. The time exists twice, as a stored millisecond
 * value and an unstored text form, and each of the paired setters updates both.
 */
package com.dalrera.android.services.core.internal.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import timeutils.TimestampConverter

@Entity
/**
 * This class is a session data class use for saving to the database
 */
internal class Session
{

    companion object
    {
        const val TYPE_VALUE_FOREGROUND = "foreground"
        const val TYPE_VALUE_BACKGROUND = "background"
    }

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "session_id")
    @Expose(serialize = false)
    var dbId: Long = 0

    // Not stored by Room; it is rebuilt from tsInMillis whenever setTsInMillis runs, including
    // when Room loads the row through that public setter.
    @Expose
    @SerializedName("ts")
    @Ignore
    private var ts: String? = null

    @ColumnInfo(name = "session_ts")
    @Expose(serialize = false)
    private var tsInMillis: Long? = null

    fun getTs(): String? = ts

    // Keeps tsInMillis in sync with the textual timestamp
    fun setTs(value: String?)
    {
        // Gson writes ts straight into the field without this setter, so call setTs to get
        // tsInMillis filled.
        tsInMillis = if (value != null) TimestampConverter.parseTs(value) else null
        ts = value
    }

    fun getTsInMillis(): Long? = tsInMillis

    // Keeps the textual timestamp in sync with tsInMillis
    fun setTsInMillis(value: Long?)
    {
        tsInMillis = value
        ts = if (value != null) TimestampConverter.formatTs(value) else null
    }

    @Expose
    @SerializedName("duration")
    @ColumnInfo(name = "session_duration")
    var durationInSecond: Int? = null

    @Expose
    @SerializedName("type")
    @ColumnInfo(name = "session_type")
    var type: String? = null

    @Expose
    @SerializedName("application")
    @ColumnInfo(name = "session_application")
    var application: Application? = null

    @Expose
    @SerializedName("os")
    @ColumnInfo(name = "session_os")
    var os: Os? = null

    @Expose
    @SerializedName("device")
    @ColumnInfo(name = "session_device")
    var device: Device? = null

    @Expose
    @SerializedName("network")
    @ColumnInfo(name = "session_network")
    var network: Network? = null

    // Stored but left out of JSON; tags, by contrast, go to JSON but not to the table.
    @Expose(serialize = false)
    @ColumnInfo(name = "session_rt_tags_count", defaultValue = "0")
    var rtTagsCount: Int = 0

    @Expose
    @SerializedName("tags")
    @Ignore
    var tags: List<Tag>? = null

    override fun toString(): String {return super.toString()}
}
