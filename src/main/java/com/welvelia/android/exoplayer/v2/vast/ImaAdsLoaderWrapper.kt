/*
 * Adapts an ImaAdsLoader to the AdsLoader interface by forwarding every override to the wrapped
 * loader with the same arguments and no added state. Callers that hold the wrapper can also reach
 * two IMA-specific calls, getAdDisplayContainer and skipAd. Any required call order, such as
 * setPlayer before start and release last, is whatever the wrapped ImaAdsLoader imposes, since
 * nothing here checks it.
 */
package com.welvelia.android.exoplayer.v2.vast

import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import org.slf4j.LoggerFactory
import java.io.IOException

@OptIn(UnstableApi::class)
internal class ImaAdsLoaderWrapper(private val imaAdsLoader: ImaAdsLoader) : AdsLoader {

    companion object {

        private val LOG = LoggerFactory.getLogger(ImaAdsLoaderWrapper::class.java)
    }

    /**
     * Returns the wrapped loader's container as is, so callers must handle null.
     */
    fun getAdDisplayContainer(): AdDisplayContainer? {
        return imaAdsLoader.adDisplayContainer
    }

    fun skipAd() {
        imaAdsLoader.skipAd()
    }

    @UnstableApi
    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {
        imaAdsLoader.handlePrepareComplete(adsMediaSource, adGroupIndex, adIndexInAdGroup)
    }

    @UnstableApi
    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {
        imaAdsLoader.handlePrepareError(adsMediaSource, adGroupIndex, adIndexInAdGroup, exception)
    }

    override fun release() {
        imaAdsLoader.release()
    }

    override fun setPlayer(player: Player?) {
        imaAdsLoader.setPlayer(player)
    }

    /**
     * The vararg is re-spread with * so the wrapped loader receives the same content types.
     */
    @UnstableApi
    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        imaAdsLoader.setSupportedContentTypes(*contentTypes)
    }

    @UnstableApi
    override fun start(adsMediaSource: AdsMediaSource, adTagDataSpec: DataSpec, adsId: Any, adViewProvider: AdViewProvider, eventListener: AdsLoader.EventListener) {
        imaAdsLoader.start(adsMediaSource, adTagDataSpec, adsId, adViewProvider, eventListener)
    }

    @UnstableApi
    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        imaAdsLoader.stop(adsMediaSource, eventListener)
    }
}
