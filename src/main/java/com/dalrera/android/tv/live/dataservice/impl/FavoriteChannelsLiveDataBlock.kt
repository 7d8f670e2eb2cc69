package com.dalrera.android.tv.live.dataservice.impl

import androidx.lifecycle.MediatorLiveData
import com.dalrera.android.tv.live.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adds a source to the mediator and fills results
 */
internal class FavoriteChannelsLiveDataBlock(
    private val data: MediatorLiveData<List<Channel>>,
    private val service: LiveChannelsDataServiceImpl
) {

    /**
     * Adds a source to the mediator and fills results
     */
    fun addSources() {
        // Both sources post to the same data, so whichever block finishes last sets the value
        // shown.
        data.addSource(service.allChannelsLiveData, FunctionObserver(::filterFavoriteChannels))
        data.addSource(service.database.favoriteChannelDao().getFavoriteServiceIdsLiveData(), FunctionObserver(::loadFavoriteChannels))
    }

    /**
     * Filter all channels by favorite channels
     */
    private fun filterFavoriteChannels(channels: List<Channel>) {
        // A fresh scope on the main dispatcher per change; it is not kept, so nothing here cancels
        // it.
        CoroutineScope(Dispatchers.Main).launch {
            FavoriteChannelsFilterBlock(service, channels, data).filterFavoriteChannels()
        }
    }

    /**
     * Fetch channels from database
     */
    private fun loadFavoriteChannels(favoriteChannels: List<String>) {
        CoroutineScope(Dispatchers.Main).launch {
            FavoriteChannelsFetchBlock(favoriteChannels, service, data).loadFavoriteChannels()
        }
    }
}
