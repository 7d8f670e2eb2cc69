/*
 * Pairs each channel entity, converted to a Channel, with whether its service id appears in the
 * favorite id list. Input order is kept.
 */
package com.dalrera.android.tv.live.dataservice.impl

import entity.ChannelEntity
import com.dalrera.android.tv.live.model.Channel

internal class FavoriteStatusMapper {
    fun map(channels: List<ChannelEntity>, favoriteChannelsIds: List<String>): List<Pair<Channel, Boolean>> {
        return channels.map {
            Pair(it.toChannel(), favoriteChannelsIds.contains(it.serviceIdValue))
        }
    }
}
