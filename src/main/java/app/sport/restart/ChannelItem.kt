/*
 * Wraps a live channel as serializable asset metadata. The id and title come from the channel, and
 * two assets count as the same when their ids match.
 */
package app.sport.restart

import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.v2.model.AssetMetadata
import com.dalrera.android.tv.v2.model.MediaStream
import java.io.Serializable

class ChannelItem(val channel: Channel, val catchupEnabled: Boolean) : AssetMetadata, Serializable {

    var items = mutableListOf<MediaStream>()

    override val id: String get() = channel.id
    override val title: String get() = channel.title
    override fun isSameAs(another: AssetMetadata): Boolean = another.id == id
}
