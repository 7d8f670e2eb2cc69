/*
 * Replaces the mediator's value with the stored channels whose service ids are in the given list.
 * Each stored channel is converted to a Channel, and the list is posted only if it has changed.
 */
package com.dalrera.android.tv.live.dataservice.impl

import androidx.lifecycle.MediatorLiveData
import com.dalrera.android.tv.live.model.Channel
import livedata.postIfChanged

/**
 * Fetch channels from database
 */
internal class FavoriteChannelsFetchBlock(
    private val favoriteChannels: List<String>,
    private val service: LiveChannelsDataServiceImpl,
    private val data: MediatorLiveData<List<Channel>>
) {

    suspend fun loadFavoriteChannels() {
        // An empty id list posts an empty list directly, without querying the channel table.
        if (favoriteChannels.isEmpty()) {
            data.postIfChanged(emptyList())
            return
        }
        data.postIfChanged(service.database.channelDao().getChannelsByServiceIds(favoriteChannels).map { it.toChannel() })
    }
}
