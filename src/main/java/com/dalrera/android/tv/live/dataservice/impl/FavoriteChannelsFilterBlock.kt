/*
 * Narrows an already loaded channel list to the channels whose service id is among the stored
 * favorite ids. The result is posted to the shared mediator, and the input order is kept.
 */
package com.dalrera.android.tv.live.dataservice.impl

import androidx.lifecycle.MediatorLiveData
import com.dalrera.android.tv.live.model.Channel
import livedata.postIfChanged

/**
 * Filter all channels by favorite channels
 */
internal class FavoriteChannelsFilterBlock(
    private val service: LiveChannelsDataServiceImpl,
    private val channels: List<Channel>,
    private val data: MediatorLiveData<List<Channel>>
) {

    suspend fun filterFavoriteChannels() {
        val favoriteChannels: List<String> = service.database.favoriteChannelDao().getFavoriteServiceIds()
        // Each channel needs a linear search of the favorite id list, so the cost grows with both
        // list sizes.
        val filteredChannels = channels.filter { channel -> favoriteChannels.contains(channel.serviceIdValue) }
        data.postIfChanged(filteredChannels)
    }
}
