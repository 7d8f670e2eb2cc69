/*
 * Wraps a Channel in a ChannelItem that carries the given selection flag.
 */
package app.extensions

import app.sport.restart.ChannelItem
import com.dalrera.android.tv.live.model.Channel

fun Channel.toChannelItem(selected: Boolean): ChannelItem {
    return ChannelItem(this, selected)
}
