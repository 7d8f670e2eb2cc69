/*
 * Room row marking a channel as favourite by service id, the primary key, so once each.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "favorite_channel", primaryKeys = ["channel_service_id"])
data class FavoriteChannelEntity(

    @ColumnInfo(name = "channel_service_id")
    val channelServiceId: String
)
