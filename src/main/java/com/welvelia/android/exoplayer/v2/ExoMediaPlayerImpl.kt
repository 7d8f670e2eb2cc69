package com.welvelia.android.exoplayer.v2

import android.content.Context
import android.os.Handler
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerView
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerListener
import com.dalrera.android.tv.v2.media.MediaPlayerTrackerListener
import com.dalrera.android.tv.v2.media.MediaTime
import com.dalrera.android.tv.v2.model.Criticality
import com.dalrera.android.tv.v2.model.ErrorLocation
import com.dalrera.android.tv.v2.model.MediaPlayerError
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.media.IAudioInfo
import com.dalrera.android.tv.v2.model.media.IMediaInfo2
import com.dalrera.android.tv.v2.model.media.MultiLingualTrack
import com.dalrera.android.tv.v2.model.media.MultiLingualTrackFactory
import com.dalrera.android.tv.v2.model.media.Thumbnail
import com.dalrera.android.tv.v2.model.media.ThumbnailTrack
import com.dalrera.android.tv.v2.model.media.VideoPixelQuality
import com.google.gson.Gson
import com.welvelia.android.exoplayer.v2.drm.DrmComponents
import com.welvelia.android.exoplayer.v2.drm.MediaSourceFactoryCallback
import com.welvelia.android.exoplayer.v2.model.AsgardLicenseError
import com.welvelia.android.exoplayer.v2.model.AsgardLicenseErrorDetails
import com.welvelia.android.exoplayer.v2.model.AsgardLicenseErrorInternalMessage
import com.welvelia.android.exoplayer.v2.report.AudienceMediaTracker
import com.welvelia.android.exoplayer.v2.report.ErrorMediaTracker
import com.welvelia.android.exoplayer.v2.utils.AudioFocusHandler
import com.welvelia.android.exoplayer.v2.utils.ErrorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * [MediaPlayer2] on a Media3 [ExoPlayer]. Plays [MediaStream]s (HLS, DASH, SmoothStreaming, clear
 * or protected, whose DRM sessions and their errors go through [DrmComponents]) with the HTTP stack,
 * headers and URL overrides of its [PlaybackConfig], and reports state, errors and tracking to the
 * listeners and to the config.
 *
 * @param handler the handler whose looper runs the player and its callbacks.
 */
@OptIn(UnstableApi::class)
class ExoMediaPlayerImpl(
    context: Context,
    private val handler: Handler,
    private val config: PlaybackConfig
) : MediaPlayer2 {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(ExoMediaPlayerImpl::class.java)

        private const val MAX_DEVICE_EXCEPTION_ID = "GAIA_MAX_DEVICE"

        /**
         * Whether [throwable] or one of its causes is a refusal of the rights/licence server for
         * too many devices.
         */
        fun isMaxDevicesError(throwable: Throwable?): Boolean {
            var cause = throwable
            while (cause != null) {
                if (cause is HttpDataSource.InvalidResponseCodeException && readAppExceptionId(cause) == MAX_DEVICE_EXCEPTION_ID) {
                    return true
                }
                cause = cause.cause.takeIf { it !== cause }
            }
            return false
        }

        private fun readAppExceptionId(exception: HttpDataSource.InvalidResponseCodeException): String? = try {
            val gson = Gson()
            val error = gson.fromJson(String(exception.responseBody, Charsets.UTF_8), AsgardLicenseError::class.java)
            val details = gson.fromJson(error.errorDetails, AsgardLicenseErrorDetails::class.java)
            gson.fromJson(details.internalMessage, AsgardLicenseErrorInternalMessage::class.java).appExceptionId
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Raised when the player has no current window to position on.
     */
    class TimelineException(message: String) : Exception(message)

    private val appContext = context.applicationContext
    private val listeners = CopyOnWriteArrayList<MediaPlayer2.MediaPlayerListener>()
    private val trackers = CopyOnWriteArrayList<MediaPlayerListener>().apply {
        addAll(config.mediaTracks)
        config.callbacks?.let { callbacks -> addAll(listOf(ErrorMediaTracker(callbacks), AudienceMediaTracker(callbacks))) }
    }
    private val trackSelector = DefaultTrackSelector(appContext)
    private val audioFocusHandler = AudioFocusHandler(appContext)
    private val drmComponents by lazy {
        DrmComponents(appContext, config.drmCallback, null, null, handler, ErrorState(config.drmCallback), object : DrmComponents.ErrorCallback {
            override fun onError(error: Exception) = handleException(error, true)
        })
    }
    private var player: ExoPlayer? = null
    private var videoView: View? = null
    private var selectedQuality: VideoPixelQuality = VideoPixelQuality.QualityAuto
    private var bufferSizeLevel = 0
    private var lastState = MediaPlayer2.PlaybackState.IDLE

    override var currentAsset: MediaStream? = null
        private set

    override var mediaSession: MediaSession? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val state = when (playbackState) {
                Player.STATE_READY -> MediaPlayer2.PlaybackState.READY
                Player.STATE_BUFFERING -> MediaPlayer2.PlaybackState.BUFFERING
                Player.STATE_ENDED -> MediaPlayer2.PlaybackState.ENDED
                else -> MediaPlayer2.PlaybackState.IDLE
            }
            if (state == MediaPlayer2.PlaybackState.READY && lastState != MediaPlayer2.PlaybackState.READY) {
                config.callbacks?.onReady()
                trackers.forEach { it.onReady() }
            }
            trackers.forEach { it.onBufferingChanged(state == MediaPlayer2.PlaybackState.BUFFERING) }
            lastState = state
            listeners.forEach { it.onPlaybackStateChanged(state) }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            trackers.forEach { if (isPlaying) it.onPlaybackStart() else it.onPause() }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            trackers.forEach { it.onLoadingChanged(isLoading) }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            listeners.forEach { it.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio) }
            trackers.forEach { it.onVideoSizeChanged(videoSize.width, videoSize.height) }
        }

        override fun onTracksChanged(tracks: Tracks) {
            trackers.filterIsInstance<MediaPlayerTrackerListener>().forEach { it.onTrackChanged() }
        }

        override fun onPlayerError(error: PlaybackException) {
            handleException(error, true)
        }
    }

    private val audioInfo = object : IAudioInfo {
        private val audioTracks = MutableStateFlow<List<MultiLingualTrack>>(emptyList())
        private val subtitleTracks = MutableStateFlow<List<MultiLingualTrack>>(emptyList())
        private val selectedAudio = MutableStateFlow<MultiLingualTrack?>(null)
        private val selectedSubtitle = MutableStateFlow<MultiLingualTrack?>(null)

        override val audioTracksState: StateFlow<List<MultiLingualTrack>> get() = audioTracks.also { it.value = getAudioTrackList() }.asStateFlow()
        override val subtitleTracksState: StateFlow<List<MultiLingualTrack>> get() = subtitleTracks.also { it.value = getSubtitleTrackList() }.asStateFlow()
        override val selectedAudioState: StateFlow<MultiLingualTrack?> get() = selectedAudio.asStateFlow()
        override val selectedSubtitleState: StateFlow<MultiLingualTrack?> get() = selectedSubtitle.asStateFlow()
        override val selectedAudioTrack: MultiLingualTrack? get() = selectedAudio.value
        override val selectedSubtitleTrack: MultiLingualTrack? get() = selectedSubtitle.value

        override fun getAudioTrackList(): List<MultiLingualTrack> = languageTracks(C.TRACK_TYPE_AUDIO)

        override fun getSubtitleTrackList(): List<MultiLingualTrack> = languageTracks(C.TRACK_TYPE_TEXT)

        override fun selectAudioTrack(track: MultiLingualTrack?) {
            selectedAudio.value = track
            selectLanguage(C.TRACK_TYPE_AUDIO, track)
        }

        override fun selectSubtitleTrack(track: MultiLingualTrack?) {
            selectedSubtitle.value = track
            selectLanguage(C.TRACK_TYPE_TEXT, track)
        }
    }

    private val mediaInfo = object : IMediaInfo2 {
        override val availableQualities: List<VideoPixelQuality> get() = this@ExoMediaPlayerImpl.getAvailableQualities()
        override val currentQuality: VideoPixelQuality get() = selectedQuality
        override val videoFormat: VideoPixelQuality.Quality? get() = this@ExoMediaPlayerImpl.getVideoFormat()
        override val liveStream: Boolean get() = isLive()

        override fun selectQuality(quality: VideoPixelQuality) = this@ExoMediaPlayerImpl.selectQuality(quality)

        override fun getThumbnailTrack(): ThumbnailTrack? = null

        override suspend fun getThumbnail(positionMs: Long): Thumbnail? = null
    }

    private fun requirePlayer(): ExoPlayer = player ?: ExoPlayer.Builder(appContext)
        .setLooper(handler.looper)
        .setTrackSelector(trackSelector)
        .build()
        .also { exoPlayer ->
            exoPlayer.addListener(playerListener)
            player = exoPlayer
            config.listener.onMediaChanged(this)
        }

    // generic playback management

    override var playbackSpeed: Float
        get() = player?.playbackParameters?.speed ?: 1f
        set(value) {
            requirePlayer().setPlaybackSpeed(value)
        }

    override var volume: Float
        get() = player?.volume ?: 1f
        set(value) {
            requirePlayer().volume = value
        }

    override fun setRepeatMode(mode: Int) {
        requirePlayer().repeatMode = mode
    }

    override var trackSelectionParameters: TrackSelectionParameters
        get() = requirePlayer().trackSelectionParameters
        set(value) {
            requirePlayer().trackSelectionParameters = value
        }

    val currentPositionMs: Long
        get() = player?.currentPosition ?: 0L

    override val currentPosition: MediaTime
        get() {
            val exoPlayer = player ?: return MediaTime.EMPTY
            return MediaTime(
                exoPlayer.currentPosition,
                exoPlayer.duration.takeIf { it != C.TIME_UNSET } ?: -1L,
                TimeUnit.MILLISECONDS,
                if (exoPlayer.isCurrentMediaItemLive) MediaTime.TimelineType.LINEAR else MediaTime.TimelineType.NON_LINEAR
            )
        }

    override val contentPosition: Long
        get() = player?.contentPosition ?: 0L

    override val bufferedPosition: Long
        get() = player?.bufferedPosition ?: 0L

    override val contentDuration: Long
        get() = player?.contentDuration ?: C.TIME_UNSET

    override val playbackState: Int
        get() = player?.playbackState ?: Player.STATE_IDLE

    override val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    override val isLive2: Boolean
        get() = isLive()

    override val isPlayingAd: Boolean
        get() = player?.isPlayingAd ?: false

    override fun configureTrackSelector(block: (DefaultTrackSelector.Parameters.Builder) -> DefaultTrackSelector.Parameters.Builder) {
        trackSelector.setParameters(block(trackSelector.buildUponParameters()))
    }

    override fun indexOfItem(mediaItem: Any): Int {
        val exoPlayer = player ?: return C.INDEX_UNSET
        for (index in 0 until exoPlayer.mediaItemCount) {
            val item = exoPlayer.getMediaItemAt(index)
            if (item == mediaItem || item.localConfiguration?.tag == mediaItem) {
                return index
            }
        }
        return C.INDEX_UNSET
    }

    /**
     * Starts playback once the audio focus is granted; [AudioFocusHandler] pauses, ducks and
     * resumes the player on focus changes.
     */
    override fun play() {
        val request = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(config.getAudioAttributes(currentAsset))
            .setOnAudioFocusChangeListener(audioFocusHandler.listenerFor(this), handler)
            .build()
        if (audioFocusHandler.requestFocus(request)) {
            requirePlayer().play()
        } else {
            LOG.warn("play: audio focus refused")
        }
    }

    override fun pause() {
        player?.pause()
    }

    override fun setVideoView(view: View) {
        videoView = view
        val exoPlayer = requirePlayer()
        when (view) {
            is PlayerView -> view.player = exoPlayer
            is SurfaceView -> exoPlayer.setVideoSurfaceView(view)
            is TextureView -> exoPlayer.setVideoTextureView(view)
            else -> LOG.warn("setVideoView: unsupported view {}", view.javaClass.name)
        }
        config.listener.onViewAttached(view)
    }

    override fun skipBy(offsetMs: Long) {
        seekTo(currentPositionMs + offsetMs)
    }

    override fun seekTo(positionInMs: Long) {
        val exoPlayer = player ?: return
        if (exoPlayer.currentTimeline.isEmpty) {
            handleException(TimelineException("seekTo: no current window"), false)
            return
        }
        trackers.forEach { it.onSeek(positionInMs) }
        trackers.filterIsInstance<MediaPlayerTrackerListener>().forEach { it.onSeeking() }
        if (positionInMs == C.TIME_UNSET) exoPlayer.seekToDefaultPosition() else exoPlayer.seekTo(positionInMs.coerceAtLeast(0L))
    }

    override fun setResizeMode(mode: Int) {
        (videoView as? PlayerView)?.resizeMode = mode
    }

    override fun notifyError(causeCode: Int, cause: Exception) {
        val category = MediaPlayer2.ErrorCategory.entries.getOrElse(causeCode) { MediaPlayer2.ErrorCategory.PLAYER }
        dispatchError(category, cause)
    }

    override fun releaseResources() {
        audioFocusHandler.releaseAudioFocus()
        mediaSession?.release()
        mediaSession = null
        player?.let { exoPlayer ->
            exoPlayer.removeListener(playerListener)
            exoPlayer.release()
        }
        player = null
        trackers.forEach { it.onRelease() }
    }

    override fun retry() {
        val stream = currentAsset ?: return
        trackers.forEach { it.onRetryAttempt(1) }
        playMediaStream(stream, autoStart = true, keepPosition = true)
    }

    override fun createMediaSessionBuilder(): MediaSession.Builder = MediaSession.Builder(appContext, requirePlayer())

    override fun playMediaStream(mediaStream: MediaStream, autoStart: Boolean, showError: Boolean, keepPosition: Boolean, startPositionMs: Long) {
        val type = mediaStream.streamType ?: MediaStream.StreamType.OTHER
        if (!config.playbackAllowed || type !in config.supportedTypes) {
            LOG.warn("playMediaStream: playback of {} not allowed", type)
            if (showError) {
                dispatchError(MediaPlayer2.ErrorCategory.PLAYER, IllegalStateException("Playback not allowed for $type"))
            }
            return
        }
        val exoPlayer = requirePlayer()
        val sameContent = MediaStream.areEqual(currentAsset, mediaStream)
        val position = when {
            startPositionMs != MediaPlayer2.TIME_UNSET -> startPositionMs
            keepPosition && sameContent && !exoPlayer.isCurrentMediaItemLive -> exoPlayer.currentPosition
            else -> config.getStartPosition() ?: C.TIME_UNSET
        }
        val mediaSource = try {
            createMediaSource(mediaStream)
        } catch (e: Exception) {
            handleException(e, true)
            return
        }
        currentAsset = mediaStream
        config.listener.onMediaSelected(mediaStream)
        config.getAudioAttributes(mediaStream).let { attributes ->
            exoPlayer.setAudioAttributes(
                AudioAttributes.Builder().setContentType(attributes.contentType).setUsage(attributes.usage).build(),
                false
            )
        }
        val info = MediaPlayerListener.MediaInfo().apply {
            streamSpec = mediaStream
            seekable = config.isSeekable()
            mediaUrl = mediaStream.uri?.toString()
            streamUrl = mediaSource.mediaItem.localConfiguration?.uri?.toString()
            licenseServerUrl = mediaStream.drmStream?.licenseUrlString
        }
        trackers.forEach { it.trackInit(info, this, MediaPlayer2.ReloadingType.NONE) }
        if (position == C.TIME_UNSET) {
            exoPlayer.setMediaSource(mediaSource)
        } else {
            exoPlayer.setMediaSource(mediaSource, position)
        }
        exoPlayer.playWhenReady = false
        exoPlayer.prepare()
        trackers.forEach { it.onPrepared() }
        if (autoStart) {
            play()
        }
    }

    override fun addListener(listener: MediaPlayer2.MediaPlayerListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: MediaPlayer2.MediaPlayerListener) {
        listeners.remove(listener)
    }

    override fun addTrackerListener(listener: MediaPlayerTrackerListener) {
        trackers.addIfAbsent(listener)
    }

    override fun removeTrackerListener(listener: MediaPlayerTrackerListener) {
        trackers.remove(listener)
    }

    override fun stop() {
        player?.stop()
        audioFocusHandler.releaseAudioFocus()
        trackers.forEach {
            it.onStopped()
            it.trackRelease(false)
        }
        config.listener.stop()
    }

    override fun setBufferSizeLevel(bufferSizeLevel: Int) {
        LOG.debug("setBufferSizeLevel: {} -> {}", this.bufferSizeLevel, bufferSizeLevel)
        this.bufferSizeLevel = bufferSizeLevel
    }

    // MediaPlayer3

    override fun isLive(): Boolean = player?.isCurrentMediaItemLive ?: (currentAsset?.streamType == MediaStream.StreamType.LIVE)

    override fun getCurrentQuality(): VideoPixelQuality = selectedQuality

    override fun getVideoFormat(): VideoPixelQuality.Quality? = player?.videoFormat?.let {
        VideoPixelQuality.Quality(it.id, it.width, it.height, it.bitrate)
    }

    override fun getAvailableQualities(): List<VideoPixelQuality> {
        val formats = player?.currentTracks?.groups.orEmpty()
            .filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap { group -> (0 until group.length).filter { group.isTrackSupported(it) }.map { group.getTrackFormat(it) } }
        val qualities = formats.map { VideoPixelQuality.Quality(it.id, it.width, it.height, it.bitrate) }.distinct()
        return VideoPixelQuality.sortQualities(listOf<VideoPixelQuality>(VideoPixelQuality.QualityAuto) + qualities)
    }

    @Deprecated("Use IMediaPlayer2.setTrackSelectionParameters()")
    override fun selectQuality(quality: VideoPixelQuality) {
        selectedQuality = quality
        val exoPlayer = requirePlayer()
        val builder = exoPlayer.trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO)
        if (quality is VideoPixelQuality.Quality) {
            exoPlayer.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }.forEach { group ->
                val index = (0 until group.length).firstOrNull { group.getTrackFormat(it).id == quality.id }
                if (index != null) {
                    builder.addOverride(TrackSelectionOverride(group.mediaTrackGroup, index))
                }
            }
        }
        exoPlayer.trackSelectionParameters = builder.build()
    }

    override fun getAudioInfo(): IAudioInfo = audioInfo

    override fun getMediaInfo(): IMediaInfo2 = mediaInfo

    /**
     * Reports [exception] to the config callbacks, the listeners and the trackers; stops playback
     * when [stop] is set.
     */
    fun handleException(exception: Exception, stop: Boolean) {
        LOG.warn("handleException: {}", exception.javaClass.name, exception)
        val category = when {
            isMaxDevicesError(exception) -> MediaPlayer2.ErrorCategory.MAX_DEVICES
            exception.causes().any { it is DrmSession.DrmSessionException || it is MediaDrmCallbackException } -> MediaPlayer2.ErrorCategory.DRM
            exception.causes().any { it is HttpDataSource.HttpDataSourceException } -> MediaPlayer2.ErrorCategory.NETWORK
            else -> MediaPlayer2.ErrorCategory.PLAYER
        }
        config.callbacks?.let { callbacks ->
            when (category) {
                MediaPlayer2.ErrorCategory.DRM, MediaPlayer2.ErrorCategory.MAX_DEVICES -> callbacks.onLicenseError(exception)
                MediaPlayer2.ErrorCategory.NETWORK -> callbacks.onNetworkError(exception)
                else -> callbacks.onPlaybackError(exception)
            }
        }
        dispatchError(category, exception)
        if (stop) {
            stop()
        }
    }

    private fun dispatchError(category: MediaPlayer2.ErrorCategory, exception: Exception) {
        val error = MediaPlayerError(
            code = category.name,
            message = exception.message ?: exception.javaClass.name,
            mediaStream = currentAsset,
            exception = exception,
            criticality = Criticality.FATAL,
            errorType = category,
            errorLocation = if (category == MediaPlayer2.ErrorCategory.DRM) ErrorLocation.DRM else ErrorLocation.SOURCE
        )
        trackers.forEach {
            it.onException(exception)
            it.onError(error)
            it.onErrorWithException(error, exception)
        }
        listeners.forEach { it.onError(category, exception) }
    }

    private fun createMediaSource(mediaStream: MediaStream): MediaSource {
        val factoryCallback = config.drmConfig
        return try {
            factoryCallback.createMediaSource(mediaStream)
        } catch (e: MediaSourceFactoryCallback.UnsupportedMediaSourceException) {
            val headers = config.callbacks?.getHeaders(mediaStream).orEmpty()
            val dataSourceFactory = OkHttpDataSource.Factory(factoryCallback.createOkHttpClientBuilder().build())
                .setUserAgent(factoryCallback.getUserAgent())
                .setDefaultRequestProperties(headers)
            DefaultMediaSourceFactory(appContext)
                .setDataSourceFactory(dataSourceFactory)
                .apply { if (mediaStream.protection != MediaStream.Protection.NONE) setDrmSessionManagerProvider(drmComponents) }
                .createMediaSource(toMediaItem(mediaStream))
        }
    }

    private fun toMediaItem(mediaStream: MediaStream): MediaItem {
        val url = (mediaStream.uri ?: mediaStream.mediaUri)?.toString()
            ?: throw IllegalArgumentException("No stream URI")
        val builder = MediaItem.Builder()
            .setUri(url)
            .setTag(mediaStream)
            .setMediaId(mediaStream.mediaContent?.id ?: url)
        when (mediaStream.protocol) {
            MediaStream.Protocol.HLS -> builder.setMimeType(MimeTypes.APPLICATION_M3U8)
            MediaStream.Protocol.DASH -> builder.setMimeType(MimeTypes.APPLICATION_MPD)
            MediaStream.Protocol.SS -> builder.setMimeType(MimeTypes.APPLICATION_SS)
            else -> Unit
        }
        return builder.build()
    }

    private fun languageTracks(trackType: Int): List<MultiLingualTrack> =
        player?.currentTracks?.groups.orEmpty()
            .filter { it.type == trackType }
            .flatMapIndexed { groupIndex, group ->
                (0 until group.length).mapNotNull { index ->
                    group.getTrackFormat(index).language?.let { language ->
                        MultiLingualTrackFactory.createTrack(appContext, language).copy(index = index, groupIndex = groupIndex.toString())
                    }
                }
            }

    private fun selectLanguage(trackType: Int, track: MultiLingualTrack?) {
        val exoPlayer = player ?: return
        val builder = exoPlayer.trackSelectionParameters.buildUpon()
        if (trackType == C.TRACK_TYPE_AUDIO) {
            builder.setPreferredAudioLanguage(track?.technicalName)
        } else {
            builder.setPreferredTextLanguage(track?.technicalName)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, track == null)
        }
        exoPlayer.trackSelectionParameters = builder.build()
    }

    private fun Throwable.causes(): Sequence<Throwable> = generateSequence(this) { it.cause.takeIf { cause -> cause !== it } }
}
