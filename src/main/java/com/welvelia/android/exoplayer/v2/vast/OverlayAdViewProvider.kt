/*
 * Supplies the ad view group and overlay list that the player asks for. The container is a lazily
 * created FrameLayout. Callers set overlayInfoList, and getAdOverlayInfos rebuilds it on each
 * call.
 */
package com.welvelia.android.exoplayer.v2.vast

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.AdViewProvider
import com.google.common.collect.ImmutableList
import org.slf4j.LoggerFactory

internal class OverlayAdViewProvider(context: Context) : AdViewProvider {

    companion object {

        private val LOG = LoggerFactory.getLogger(OverlayAdViewProvider::class.java)
    }

    val adContainer: FrameLayout by lazy {
        FrameLayout(context)
    }

    var overlayInfoList: List<AdOverlayInfo>? = null

    override fun getAdViewGroup(): ViewGroup {
        return adContainer
    }

    /**
     * Builds a new immutable list on each call, with an empty list when overlayInfoList is null.
     * Only each entry's view is kept, and every entry is rebuilt with purpose value 1 whatever its
     * original purpose was.
     */
    override fun getAdOverlayInfos(): List<AdOverlayInfo> {
        return ImmutableList.Builder<AdOverlayInfo>().apply {
            overlayInfoList?.map {
                it.view
            }?.toTypedArray()?.forEach {
                add(AdOverlayInfo.Builder(it!!, 1).build())
            }
        }.build()
    }
}
