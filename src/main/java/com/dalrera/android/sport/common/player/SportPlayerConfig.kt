/*
 * Gathers the sport player's collaborators into one PlaybackConfig: the playback listener, the
 * reporting callbacks, the media-source and DRM controllers, and an optional VAST ad source. Each
 * override simply returns one of these, except the repository, which comes from the locator, and
 * the media track list.
 */
package com.dalrera.android.sport.common.player

import app.resources6.CheckTimeDataLocator
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.tv.v2.media.MediaPlayerListener
import com.welvelia.android.exoplayer.v2.PlaybackConfig
import com.welvelia.android.exoplayer.v2.PlaybackConfig.PlaybackCallbacks
import com.welvelia.android.exoplayer.v2.PlaybackConfig.PlaybackListener
import com.welvelia.android.exoplayer.v2.drm.DrmSessionController
import com.welvelia.android.exoplayer.v2.drm.MediaSourceFactoryCallback
import com.welvelia.android.exoplayer.v2.vast.VastDataSource
import org.slf4j.LoggerFactory

/**
 * vastConfig defaults to null, so playback runs without ads unless a source is given.
 */
internal class SportPlayerConfig(
    private val liveSessionController: PlaybackListener,
    private val exoMediaPlayerReporter: PlaybackCallbacks,
    private val mediaSourceFactoryCallback: MediaSourceFactoryCallback,
    private val drmFactoryCallback: DrmSessionController,
    private val vastConfig: VastDataSource? = null,
    private val autoPlay: Boolean
    ) : PlaybackConfig()
{
    companion object {
        private val logger = LoggerFactory.getLogger(SportPlayerConfig::class.java)
    }

    override val vastAd: VastDataSource?
        get() = vastConfig

    override val drmCallback: DrmSessionController
        get() = drmFactoryCallback

    override val listener: PlaybackListener
        get() = liveSessionController

    /**
     * This is looked up on every read, not captured at construction.
     */
    override val repository: DataRepository
        get() = CheckTimeDataLocator.dataRepository

    override val drmConfig: MediaSourceFactoryCallback
        get() = mediaSourceFactoryCallback

    /**
     * Whether playback is allowed is exactly the autoPlay flag given to the constructor.
     */
    override val playbackAllowed: Boolean
        get() = autoPlay

    /**
     * Each read returns a new empty list, so listeners added to it are not kept between reads.
     */
    override val mediaTracks: MutableList<MediaPlayerListener>
        get() = mutableListOf<MediaPlayerListener>()

    override val callbacks: PlaybackCallbacks
        get() = exoMediaPlayerReporter

}
