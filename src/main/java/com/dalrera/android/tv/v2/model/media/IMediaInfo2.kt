package com.dalrera.android.tv.v2.model.media

/**
 * Video qualities and thumbnails of the media being played.
 */
interface IMediaInfo2 {
    val availableQualities: List<VideoPixelQuality>
    val currentQuality: VideoPixelQuality
    val videoFormat: VideoPixelQuality.Quality?
    val liveStream: Boolean

    fun selectQuality(quality: VideoPixelQuality)

    fun getThumbnailTrack(): ThumbnailTrack?

    suspend fun getThumbnail(positionMs: Long): Thumbnail?
}
