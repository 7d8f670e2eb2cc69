/*
 * Caches one list of videos at a time, either discover videos or replay movies, and hands it out
 * as a uniform list of non-linear media content. Each setter stores its own list and clears the
 * other one. As a result, getContent returns items only for the type set last, and an empty list
 * for the other type.
 */
package com.welvelia.android.sfrsport.provider

import android.os.Parcelable
import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.sport.gaia.model.DiscoverVideo
import com.dalrera.android.sport.gaia.model.ProductDetails
import kotlinx.parcelize.Parcelize
import org.slf4j.LoggerFactory

/**
 * RMC specific video provider
 *
 */
class SportCacheVideoProvider {

    interface ContentSource {
        fun getContent(videoType: VideoType): List<RmcSportNonLinearMediaContent>
    }

    @Parcelize
    enum class VideoType : Parcelable {
        DISCOVER,
        REPLAY_CONTENT_ITEM
    }

    /**
     * Null means never set or cleared by the other setter, and getContent then yields an empty
     * list for this type.
     */
    private var discoverVideos: List<DiscoverVideo>? = null
    private var replayMovies: List<ProductDetails.Movie>? = null

    companion object {

        /**
         * Logger
         */
        private val logger = LoggerFactory.getLogger(SportCacheVideoProvider::class.java)
    }

    /**
     * Wraps each cached item in the matching content subclass, so two cached discover videos give
     * two Discover entries in the same order.
     */
    fun getContent(videoType: VideoType): List<RmcSportNonLinearMediaContent> {
        return when (videoType) {
            VideoType.DISCOVER -> {
                discoverVideos?.map { RmcSportNonLinearMediaContent.Discover(it) } ?: emptyList()
            }
            VideoType.REPLAY_CONTENT_ITEM -> {
                replayMovies?.map { RmcSportNonLinearMediaContent.Movie(it) } ?: emptyList()
            }
        }
    }

    /**
     * Passing null leaves both lists null, so every type then returns an empty list.
     */
    fun setReplayMovies(replayMovies: List<ProductDetails.Movie>?) {
        this.replayMovies = replayMovies
        this.discoverVideos = null
    }

    fun setDiscoverVideos(discoverVideos: List<DiscoverVideo>) {
        this.discoverVideos = discoverVideos
        this.replayMovies = null
    }



}
