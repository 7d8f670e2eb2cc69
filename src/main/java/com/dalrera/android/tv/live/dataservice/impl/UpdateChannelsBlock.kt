/*
 * Replaces the whole stored channel table with the given entities, then records the current time
 * as the last update of the channels.
 */
package com.dalrera.android.tv.live.dataservice.impl

import entity.ChannelEntity
import entity.LastUpdateEntity

internal class UpdateChannelsBlock(
    private val service: LiveChannelsDataServiceImpl,
    private val channels: List<ChannelEntity>
) {
    suspend fun updateChannels() {
        service.database.channelDao().deleteAll()
        service.database.channelDao().insert(channels.toTypedArray())
        // The update record is keyed by "channels" and stamped with the current epoch
        // milliseconds.
        service.database.lastUpdateDao().insert(arrayOf(LastUpdateEntity("channels", "", System.currentTimeMillis())))
    }
}
