/*
 * Maps a group of events to JSON through the Gson keys id and events, and to a Room row in the
 * channel_event table.
 */
package com.dalrera.android.services.core.channel.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.dalrera.android.services.core.channel.ws.model.Event
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only groupId is the key, so groups that share an id map to the same row.
 */
@Entity(
    tableName = "channel_event",
    primaryKeys = ["groupId"]
)
internal data class EventGroupList(
    @Expose
    @SerializedName("id")
    @ColumnInfo(name = "groupId")
    var id: String,
    @Expose
    @SerializedName("events")
    @ColumnInfo(name = "eventList")
    val events: List<Event>?
)
