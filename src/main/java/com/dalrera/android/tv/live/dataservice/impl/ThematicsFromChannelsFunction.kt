/*
 * Presents the service's thematic builder as a function object. Code that expects a function from
 * a channel list to thematics can call it, and each call goes to
 * createListOfThematicsFromChannels.
 */
package com.dalrera.android.tv.live.dataservice.impl

import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.ChannelThematic

/**
 * Function reference to the service's createListOfThematicsFromChannels
 */
internal class ThematicsFromChannelsFunction(private val receiver: LiveChannelsDataServiceImpl): (List<Channel>) -> List<ChannelThematic> {
    override fun invoke(channels: List<Channel>): List<ChannelThematic> {
        return receiver.createListOfThematicsFromChannels(channels)
    }
}
