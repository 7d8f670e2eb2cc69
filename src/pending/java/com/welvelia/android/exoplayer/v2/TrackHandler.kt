/*
 * Turns the track groups reported by a media3 ExoPlayer into audio, subtitle, video-quality and
 * thumbnail choices, and writes user choices back to the player as track selection overrides. Data
 * comes in through onTracksChanged, which rebuilds every list from the new Tracks, publishes each
 * list to a field and a StateFlow, and passes the smallest video size to the bitrate limiter.
 * Choices go out through selectAudioTrack, selectSubtitleTrack, selectQuality and applyTrackSet,
 * which edit a builder from the player's current trackSelectionParameters and assign the rebuilt
 * parameters back. setPlayer must come first, since every path does nothing while player is null,
 * and it resets all per-player state, including the once-per-player flags for the first track
 * update and the default audio choice. The companion helpers scan one Tracks.Group each, while the
 * instance methods share the selection fields with the override helpers.
 */
package com.welvelia.android.exoplayer.v2

import android.content.Context
import android.view.View
import androidx.annotation.UiThread
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.media.isFractionalFrameRate
import com.dalrera.android.tv.v2.media.ITrackHandler
import com.dalrera.android.tv.v2.model.media.IAudioInfo
import com.dalrera.android.tv.v2.model.media.IMediaInfo2
import com.dalrera.android.tv.v2.model.media.MultiLingualTrack
import com.dalrera.android.tv.v2.model.media.MultiLingualTrackFactory
import com.dalrera.android.tv.v2.model.media.MultiLingualTrackSet
import com.dalrera.android.tv.v2.model.media.Thumbnail
import com.dalrera.android.tv.v2.model.media.ThumbnailTrack
import com.dalrera.android.tv.v2.model.media.VideoPixelQuality
import com.welvelia.android.exoplayer.v2.thumbnail.ThumbnailManager
import com.welvelia.android.exoplayer.v2.utils.BitrateLimiter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Serves as the player's AnalyticsListener and also as the media-info, audio-info and
 * track-handler interfaces, so mediaInfo and audioInfo just return this instance. useViewSize
 * turns on layout-driven size limits. includeAccessibleTracks routes text tracks through the
 * deduplicating addAudioTrack path. autoSelectQuality lets onTracksChanged force video overrides
 * once a group sets the live flag.
 */
internal open class TrackHandler(
    private val context: Context,
    private val mediaTrackerDispatcher: ExoMediaTrackerDispatcher,
    private val selectThumbnailTrack: (availableThumbnailTracks: List<ThumbnailTrack>) -> ThumbnailTrack?,
    resolutionListener: BitrateLimiter?,
    private val useViewSize: Boolean,
    private val includeAccessibleTracks: Boolean,
    private val autoSelectQuality: Boolean
) : IMediaInfo2, AnalyticsListener, ITrackHandler, IAudioInfo {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(TrackHandler::class.java)

        /**
         * Keeps the first element, then replaces it with each later element that is not larger.
         * For example, [800, 300, 500] takes 800, then 300, then skips 500, and returns 300. An
         * empty list returns -1, which callers see through minBitrate.
         */
        private fun findMinimum(list: List<Int>): Int {
            var minimum = -1
            for (elem in list) {
                // Return smallest entry
                if (minimum > -1 && elem > minimum) {
                    continue
                }
                minimum = elem
            }
            return minimum
        }

        /**
         * Appends one track for each format the renderer handles that declares a language; other
         * formats are skipped. The stored index is the format's position in the group and groupId
         * is the group's id, which findMatchingTrack later uses to map a choice back to an
         * override. The display name is the format label unless getTrackLabel rejects it, in which
         * case a localized name for the language code is used. If several formats are selected,
         * the last one wins, and null means none in this group was selected.
         */
        private fun buildAudioTracks(
            context: Context,
            group: Tracks.Group,
            tracks: MutableList<MultiLingualTrack>
        ): MultiLingualTrack? {
            var selectedTrack: MultiLingualTrack? = null
            for (f in 0..<group.mediaTrackGroup.length) {
                if (group.getTrackSupport(f) == C.FORMAT_HANDLED) {
                    group.mediaTrackGroup.getFormat(f).let { format ->
                        format.language?.let { language ->
                            val multiTrack = MultiLingualTrack(
                                technicalName = language,
                                friendlyName = getTrackLabel(format) ?: MultiLingualTrackFactory.getLocalizedName(context, language),
                                index = f,
                                groupId = group.mediaTrackGroup.id
                            )
                            tracks.add(multiTrack)
                            if (group.isTrackSelected(f)) {
                                selectedTrack = multiTrack
                            }
                        }
                    }
                }
            }
            return selectedTrack
        }

        /**
         * Does the same scan as buildAudioTracks and is used for text groups, but it also runs the
         * role-flag test of isDescriptive and passes the result to both the localized name and the
         * track. With forceFamiliarTracks each track goes through addAudioTrack, which may skip or
         * replace entries; without it every qualifying format is appended. The returned selection
         * comes from the raw scan in either case.
         */
        private fun buildLocalizedAudioTracks(
            context: Context,
            group: Tracks.Group,
            tracks: MutableList<MultiLingualTrack>,
            forceFamiliarTracks: Boolean
        ): MultiLingualTrack? {
            var selectedTrack: MultiLingualTrack? = null
            for (f in 0..<group.mediaTrackGroup.length) {
                if (group.getTrackSupport(f) == C.FORMAT_HANDLED) {
                    group.mediaTrackGroup.getFormat(f).let { format ->
                        format.language?.let { language ->
                            val isDescriptive = isDescriptive(format)
                            val multiTrack = MultiLingualTrack(
                                technicalName = language,
                                friendlyName = getTrackLabel(format) ?: MultiLingualTrackFactory.getLocalizedName(
                                    context,
                                    language,
                                    isDescriptive
                                ),
                                index = f,
                                groupId = group.mediaTrackGroup.id,
                                isEnhancedDialogIntelligibilityRoleFlag = isDescriptive
                            )
                            if (forceFamiliarTracks) {
                                addAudioTrack(multiTrack, tracks)
                            } else {
                                tracks.add(multiTrack)
                            }
                            if (group.isTrackSelected(f)) {
                                selectedTrack = multiTrack
                            }
                        }
                    }
                }
            }
            return selectedTrack
        }

        /**
         * Adds a ThumbnailTrack for each handled format that has an id. The full image size is
         * divided by the tile grid, so width and height describe a single tile: a 1600x900 image
         * in a 5x5 grid gives 320x180. The caller passes the same list for every image group, so
         * results build up across groups.
         */
        private fun collectThumbnailTracks(
            group: Tracks.Group,
            tracks: ArrayList<ThumbnailTrack>
        ) {
            for (f in 0..<group.mediaTrackGroup.length) {
                if (group.getTrackSupport(f) == C.FORMAT_HANDLED) {
                    group.mediaTrackGroup.getFormat(f).let { format ->
                        format.id?.let { formatId ->
                            tracks.add(
                                ThumbnailTrack(
                                    trackId = formatId,
                                    bitrate = format.bitrate,
                                    width = (format.width) / format.tileCountHorizontal,
                                    height = (format.height) / format.tileCountVertical
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Int.MAX_VALUE by 1 is a sentinel whose area is larger than any real frame, so the first
         * qualifying format in buildQualityOptions replaces it, and applyVideoSize reads it as an
         * unknown size. ZERO_VIDEO_SIZE means no layout size has been requested yet.
         */
        private val UNSET_VIDEO_SIZE = 0x7fffffff.toInt() to 1
        private val ZERO_VIDEO_SIZE = 0 to 0
        /**
         * Collects a quality, a bitrate and a size only for handled formats whose frame rate is
         * above 1 or unset (-1). The size kept is the one with the smallest pixel area: formats of
         * 1920x1080, 640x360 and 1280x720 give 640x360. If nothing qualifies, the size stays
         * UNSET_VIDEO_SIZE. Both lists keep group order and line up entry for entry.
         */
        private fun buildQualityOptions(
            group: Tracks.Group
        ): Triple<List<VideoPixelQuality>, List<Int>, Pair<Int, Int>> {
            var videoSize: Pair<Int, Int> = UNSET_VIDEO_SIZE
            val qualities = ArrayList<VideoPixelQuality>()
            val bitrates = ArrayList<Int>()
            for (f in 0..<group.mediaTrackGroup.length) {
                if (group.getTrackSupport(f) == C.FORMAT_HANDLED) {
                    group.mediaTrackGroup.getFormat(f).let { format ->
                        val quality = format.let { format ->
                            VideoPixelQuality.Quality(
                                id = format.id,
                                width = format.width,
                                height = format.height,
                                bitrate = format.bitrate
                            )
                        }
                        if (format.frameRate > 1f || format.frameRate == -1f) {
                            bitrates.add(format.bitrate)
                            qualities.add(quality)

                            if (format.width * format.height < videoSize.first * videoSize.second) {
                                videoSize = format.width to format.height
                            }
                        }
                    }
                }
            }
            return Triple(qualities, bitrates, videoSize)
        }

        /**
         * True when at least one handled format in the group reports isFractionalFrameRate().
         * onTracksChanged sets its live flag from this result alone.
         */
        private fun containsAccessibleTrack(group: Tracks.Group) =
            (0..<group.mediaTrackGroup.length).any { f ->
                (group.getTrackSupport(f) == C.FORMAT_HANDLED).let { supported ->
                    supported && group.mediaTrackGroup.getFormat(f).isFractionalFrameRate()
                }
            }

        /**
         * Appends the candidate track unless the list already holds an equivalent one:
         * 'se' is skipped when 'se' or 'fr' with the accessibility flag is present,
         * 'fr' with the accessibility flag replaces any 'se' track.
         */
        private fun addAudioTrack(track: MultiLingualTrack, audioList: MutableList<MultiLingualTrack>) {
            // Example: adding se, then a flagged fr, then se again leaves only the flagged fr. The
            // flagged fr removes se, and the second se is skipped because the flagged fr is
            // present. For any other language, a track is skipped only when an entry with the same
            // name and the same flag value already exists.
            if (track.technicalName == "se") {
                // Skip if list contains se or fr/hoh
                if (audioList.any { it.technicalName == "se" || (it.technicalName == "fr" && it.isEnhancedDialogIntelligibilityRoleFlag) }) {
                    return
                }
                audioList.add(track)
                return
            }
            if (track.technicalName == "fr") {
                if (track.isEnhancedDialogIntelligibilityRoleFlag) {
                    // Remove 'se' and check if a 'fr/hoh' already present
                    audioList.removeIf { it.technicalName == "se" }
                    if (audioList.any { it.technicalName == "fr" && it.isEnhancedDialogIntelligibilityRoleFlag }) {
                        return
                    }
                    audioList.add(track)
                    return
                }
                // A plain fr is checked only against other plain fr entries, so a plain fr and a
                // flagged fr can both stay in the list.
                if (audioList.any { it.technicalName == "fr" && !it.isEnhancedDialogIntelligibilityRoleFlag }) {
                    return
                }
                audioList.add(track)
                return
            }
            // Skip if the list already contains the current track
            if (audioList.any { it.technicalName == track.technicalName && it.isEnhancedDialogIntelligibilityRoleFlag == track.isEnhancedDialogIntelligibilityRoleFlag }) {
                return
            }
            audioList.add(track)
        }

        /**
         * Return a raw text track label, or null if empty or excluded.
         */
        private fun getTrackLabel(format: Format): String? {
            // A rejected label makes the builders fall back to the localized name. The match
            // against EXCLUDED_LABELS is exact and case-sensitive.
            val label = format.label
            if (label != null && label.isNotEmpty() && !EXCLUDED_LABELS.contains(label)) {
                return label
            }
            return null
        }

        /**
         * Helper to know if the track contains any special accessibility roles.
         */
        private fun isDescriptive(format: Format): Boolean {
            // Masks roleFlags with two different single-bit constants and adds the results.
            // Because the bits differ, the sum is non-zero exactly when either bit is set, so this
            // works as an OR of the two tests.
            format.roleFlags.let { flags ->
                return (flags and 0x800) +
                        (flags and 0x40) != 0
            }
        }

        private val EXCLUDED_LABELS = listOf(
            "fra (hearing-impaired)",
            "French",
            "English"
        )
    }

    /**
     * Optional limiter that receives every decoded video size and the size limit worked out in
     * applyVideoSize; when it is null, both are skipped.
     */
    private val resolutionListenerRef = resolutionListener

    private var player: ExoPlayer? = null
    /**
     * setPlayer sets this to true so that onFirstTracksAvailable is sent only on the first track
     * update for each player.
     */
    private var firstTrackUpdate = true
    /**
     * Rebuilt in onTracksChanged. availableQualities returns this same list, not a copy, so
     * callers see later rebuilds.
     */
    private val qualityOptions = ArrayList<VideoPixelQuality>()
    /**
     * Changed only by selectQuality and reset by setPlayer; overrides made by
     * selectBestVideoTracks do not show up here.
     */
    private var selectedQuality: VideoPixelQuality = VideoPixelQuality.QualityAuto
    /**
     * Bitrates collected alongside the qualities; only minBitrate reads them.
     */
    private val qualityBitrates = ArrayList<Int>()
    /**
     * Each track list has a matching StateFlow. setPlayer and onTracksChanged update both, so
     * after each update the flow and the list hold the same contents.
     */
    private val audioTracks = ArrayList<MultiLingualTrack>()
    private val audioTracksFlow = MutableStateFlow<List<MultiLingualTrack>>(emptyList())
    override val audioTracksState: StateFlow<List<MultiLingualTrack>> =
        audioTracksFlow.asStateFlow()
    private val subtitleTracks = ArrayList<MultiLingualTrack>()
    private val subtitleTracksFlow = MutableStateFlow<List<MultiLingualTrack>>(emptyList())
    override val subtitleTracksState: StateFlow<List<MultiLingualTrack>> =
        subtitleTracksFlow.asStateFlow()
    /**
     * onTracksChanged and setPlayer set both selection flows, and selectSubtitleTrack also sets
     * its flow. applyAudioOverrides changes only the selectedAudio field.
     */
    private val selectedAudioFlow = MutableStateFlow<MultiLingualTrack?>(null)
    override val selectedAudioState: StateFlow<MultiLingualTrack?> =
        selectedAudioFlow.asStateFlow()
    private val selectedSubtitleFlow = MutableStateFlow<MultiLingualTrack?>(null)
    override val selectedSubtitleState: StateFlow<MultiLingualTrack?> =
        selectedSubtitleFlow.asStateFlow()
    private var selectedAudio: MultiLingualTrack? = null
    private var selectedSubtitle: MultiLingualTrack? = null
    private var thumbnailTrack: ThumbnailTrack? = null
    private var thumbnailHelper: ThumbnailManager? = null
    override val mediaInfo: IMediaInfo2 get() = this
    override val audioInfo: IAudioInfo get() = this
    /**
     * Copied from the local flag at the end of onTracksChanged and exposed as liveStream.
     */
    private var live = false
    /**
     * The last inputs to applyVideoSize. They let a new view size be combined with the last video
     * size, and a new track list with the last view size.
     */
    private var currentVideoSize: Pair<Int, Int> = UNSET_VIDEO_SIZE
    private var requestedVideoSize: Pair<Int, Int> = ZERO_VIDEO_SIZE

    override val availableQualities: List<VideoPixelQuality> get() = qualityOptions
    override val selectedAudioTrack: MultiLingualTrack? get() = selectedAudio
    override val selectedSubtitleTrack: MultiLingualTrack? get() = selectedSubtitle

    /**
     * Preset candidates for applyDefaultAudioTracks. findMatchingTrack upper-cases both names, so
     * these match formats whose language is fr or fra in any letter case, provided the index
     * condition also holds.
     */
    private val frenchAudioTrack = MultiLingualTrack(
        "FR",
        MultiLingualTrackFactory.getLocalizedName(context, "FRE")
    )
    private val frenchLocalizedAudioTrack = MultiLingualTrack(
        "FRA",
        MultiLingualTrackFactory.getLocalizedName(context, "FRA")
    )

    /**
     * Does nothing unless useViewSize is set. If the view has a positive width or height, its size
     * is used; otherwise the parent's size is used, and the parent must then be a View or the cast
     * throws. Before any tracks arrive, currentVideoSize is UNSET_VIDEO_SIZE, so applyVideoSize
     * removes the limit.
     */
    @UiThread
    fun applyPlayerViewSize(playerView: View) {
        if (!useViewSize) {
            return
        }
        val width: Int
        val height: Int
        if (playerView.width > 0 || playerView.height > 0) {
            width = playerView.width
            height = playerView.height
        } else {
            // View not laid out yet, use the parent size
            (playerView.parent as View).apply {
                width = this.width
                height = this.height
            }
        }
        applyVideoSize(width to height, currentVideoSize)
    }

    /**
     * Lowest bitrate among the collected quality options, or -1 before any video group has been
     * seen.
     */
    open val minBitrate: Int get() = findMinimum(qualityBitrates)

    /**
     * Both list getters return new copies, so callers can keep or change them without touching the
     * handler's lists.
     */
    override fun getSubtitleTrackList(): List<MultiLingualTrack> = ArrayList<MultiLingualTrack>(subtitleTracks)

    override fun getAudioTrackList(): List<MultiLingualTrack> = ArrayList<MultiLingualTrack>(audioTracks)

    override fun getThumbnailTrack(): ThumbnailTrack? = thumbnailTrack

    /**
     * Returns null when no thumbnail track is selected or no ThumbnailManager exists; the track is
     * used only to check that one is present.
     */
    override suspend fun getThumbnail(positionMs: Long): Thumbnail? = thumbnailTrack?.run {
        thumbnailHelper?.getThumbnail(
            positionMs
        )
    }

    /**
     * Clears every per-player field and releases the thumbnail manager, whether a new player is
     * attached or null detaches the old one. Clearing thumbnailTrackApplied makes
     * applyDefaultAudioTracks run again on the next first video size.
     */
    fun setPlayer(player: ExoPlayer?) {
        this.player = player
        selectedQuality = VideoPixelQuality.QualityAuto
        qualityOptions.clear()
        audioTracks.clear()
        audioTracksFlow.value = emptyList()
        subtitleTracks.clear()
        subtitleTracksFlow.value = emptyList()
        live = false
        firstTrackUpdate = true
        selectedAudio = null
        selectedAudioFlow.value = null
        selectedSubtitle = null
        selectedSubtitleFlow.value = null
        thumbnailTrack = null
        thumbnailHelper?.release()
        thumbnailHelper = null
        thumbnailTrackApplied = false
        currentVideoSize = UNSET_VIDEO_SIZE
        requestedVideoSize = ZERO_VIDEO_SIZE
    }

    /**
     * Maps the player's current video Format to a Quality built from the same four fields that
     * selectQuality compares.
     */
    override val videoFormat: VideoPixelQuality.Quality?
        get() = player?.videoFormat?.let { format ->
            VideoPixelQuality.Quality(
                id = format.id,
                width = format.width,
                height = format.height,
                bitrate = format.bitrate,
            )
        }

    /**
     * A null track or a null player leaves the parameters unchanged. Otherwise the audio overrides
     * are replaced by overrides for the audio formats that match the track, and the rebuilt
     * parameters are assigned back.
     */
    override fun selectAudioTrack(track: MultiLingualTrack?) {
        track?.let { audioTrack ->
            player?.let { player ->
                player.trackSelectionParameters.buildUpon().apply {
                    applyAudioOverrides(player, this, audioTrack)
                    player.trackSelectionParameters = build()
                }
            }
        }
    }

    /**
     * Stores the requested track in the field and flow before matching, then replaces the text
     * overrides. Passing null clears them and records no subtitle. When a match is found,
     * applySubtitleOverride replaces selectedSubtitle with a copy that carries the matched index
     * and group.
     */
    override fun selectSubtitleTrack(track: MultiLingualTrack?) {
        player?.let { player ->
            selectedSubtitle = track
            selectedSubtitleFlow.value = track
            player.trackSelectionParameters.buildUpon().apply {
                applySubtitleOverride(player, this, track)
                player.trackSelectionParameters = build()
            }
        }
    }

    @Deprecated("Use IMediaPlayer2.setTrackSelectionParameters()")
    override fun selectQuality(quality: VideoPixelQuality) {
        player?.let { player ->
            selectedQuality = quality
            player.trackSelectionParameters.buildUpon().also { trackSelectionParametersBuilder ->
                // Clean current video track overrides
                trackSelectionParametersBuilder.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                if (quality != VideoPixelQuality.QualityAuto) {
                    // Search for quality in player tracks
                    for (trackGroup in player.currentTracks.groups) {
                        if (trackGroup.type == C.TRACK_TYPE_VIDEO) {
                            val mediaTrackGroup = trackGroup.mediaTrackGroup
                            val trackIndexList = ArrayList<Int>()
                            for (f in 0..<trackGroup.length) {
                                mediaTrackGroup.getFormat(f).let { format ->
                                    // Detect matching track
                                    if (VideoPixelQuality.Quality(
                                            id = format.id,
                                            width = format.width,
                                            height = format.height,
                                            bitrate = format.bitrate
                                        ) == quality
                                        && ((format.frameRate > 1f) || (format.frameRate == -1f))) {
                                        mediaTrackerDispatcher.onBitrateSelected(format.bitrate)
                                        trackIndexList.add(f)
                                    }
                                }
                            }

                            // Add choosen quality as override
                            trackSelectionParametersBuilder.addOverride(
                                TrackSelectionOverride(
                                    mediaTrackGroup,
                                    trackIndexList
                                )
                            )
                        }
                    }
                }
                player.trackSelectionParameters = trackSelectionParametersBuilder.build()
            }
        }
    }

    override val currentQuality: VideoPixelQuality get() = selectedQuality

    /**
     * Removes overrides of every type, including those set by this class; the selection fields and
     * flows are left as they are.
     */
    override fun clearTrackOverrides() {
        player?.let { player ->
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .clearOverrides()
                .build()
        }
    }

    /**
     * Builds every list in local variables and publishes them together after the loop, so the
     * fields and flows change in one block. The group type picks the builder, and text groups use
     * the localized builder. collectedQualities is overwritten for each video group, so only the
     * last video group's qualities are kept. The live flag is local and starts false on every
     * call.
     */
    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        super.onTracksChanged(eventTime, tracks)
        player?.let { player ->
            var live = false
            val newAudioTracks = ArrayList<MultiLingualTrack>()
            val newSubtitleTracks = ArrayList<MultiLingualTrack>()

            var selectedAudioTrack: MultiLingualTrack? = null
            var selectedSubtitleTrack: MultiLingualTrack? = null
            val collectedThumbnailTracks = ArrayList<ThumbnailTrack>()
            var collectedQualities: Triple<List<VideoPixelQuality>, List<Int>, Pair<Int, Int>>? = null

            for (trackGroup in tracks.groups) {
                when (trackGroup.type) {
                    C.TRACK_TYPE_AUDIO -> {
                        buildAudioTracks(context, trackGroup, newAudioTracks)?.let { track ->
                            selectedAudioTrack = track
                        }
                    }

                    C.TRACK_TYPE_TEXT -> {
                        buildLocalizedAudioTracks(context, trackGroup, newSubtitleTracks, includeAccessibleTracks)?.let { track ->
                            selectedSubtitleTrack = track
                        }
                    }

                    C.TRACK_TYPE_VIDEO -> {
                        collectedQualities = buildQualityOptions(trackGroup)
                        // Once live becomes true, it stays true for the rest of the groups in this
                        // call.
                        if (live || containsAccessibleTrack(trackGroup)) {
                            live = true
                        }
                    }

                    C.TRACK_TYPE_IMAGE -> {
                        collectThumbnailTracks(trackGroup, collectedThumbnailTracks)
                        // Clears the track only while no image format has qualified so far;
                        // updateThumbnailTrack after the loop makes the final choice.
                        if (collectedThumbnailTracks.isEmpty()) {
                            thumbnailTrack = null
                        }
                    }
                }

                // Runs inside the group loop, so once live is set, selectBestVideoTracks runs
                // again for each later group. The frame-rate gate reads the player's current video
                // format, and a missing format counts as -1, which passes.
                if (autoSelectQuality && live) {
                    // Auto-select best video tracks if needed
                    val frameRate = player.videoFormat?.frameRate ?: -1f
                    if (frameRate == -1f || frameRate > 1f) {
                        selectBestVideoTracks()
                    }
                }
            }
            // Both lists are cleared even when no video group arrived, and in that case they stay
            // empty and the size limit is left alone. QualityAuto is appended after the real
            // qualities.
            qualityOptions.clear()
            qualityBitrates.clear()
            collectedQualities?.let { (qualities, bitrates, videoSize) ->
                qualityOptions.addAll( VideoPixelQuality.fromQualities(qualities) )
                qualityOptions.add(VideoPixelQuality.QualityAuto)
                qualityBitrates.addAll(bitrates)

                // Combines the last requested view size with this update's smallest video size.
                if (useViewSize) applyVideoSize(requestedVideoSize, videoSize)
            }

            this.live = live
            this.selectedAudio = selectedAudioTrack
            selectedAudioFlow.value = selectedAudio
            audioTracks.clear()
            audioTracks.addAll(newAudioTracks)
            audioTracksFlow.value = newAudioTracks
            selectedSubtitle = selectedSubtitleTrack
            selectedSubtitleFlow.value = selectedSubtitleTrack
            subtitleTracks.clear()
            subtitleTracks.addAll(newSubtitleTracks)
            subtitleTracksFlow.value = newSubtitleTracks
            // Thumbnails are updated only after the track lists and selections are published.
            updateThumbnailTrack(collectedThumbnailTracks)

            // Sent once per player, after the first update's state is already in place.
            if (firstTrackUpdate) {
                firstTrackUpdate = false
                mediaTrackerDispatcher.onFirstTracksAvailable()
            }
        }
    }

    /**
     * Makes applyDefaultAudioTracks run once per player: the first onVideoSizeChanged sets it, and
     * setPlayer clears it.
     */
    private var thumbnailTrackApplied = false

    /**
     * Every size change goes to the resolution listener, but only the first one after setPlayer
     * also applies the default audio tracks.
     */
    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        videoSize: VideoSize
    ) {
        super.onVideoSizeChanged(eventTime, videoSize)
        resolutionListenerRef?.onResolutionChanged(videoSize.width, videoSize.height)
        if (! thumbnailTrackApplied) {
            // Default audio tracks are applied once, on the first video size
            thumbnailTrackApplied = true
            applyDefaultAudioTracks()
        }
    }

    override val liveStream: Boolean get() = live

    /**
     * Re-applies a track only when it differs from the current choice or when the current choice
     * has index -1. Subtitle and audio overrides share one builder, so the player gets both
     * changes in a single assignment. A set with neither track still assigns the unchanged
     * parameters.
     */
    override fun applyTrackSet(trackSet: MultiLingualTrackSet) {
        player?.let { player ->
            player.trackSelectionParameters.buildUpon().apply {
                trackSet.subtitleTrackOrNull?.let { subtitleTrack ->
                    if (!subtitleTrack.isSameTrackAs(selectedSubtitle) || selectedSubtitle?.index == -1) {
                        applySubtitleOverride(player, this, trackSet.subtitleTrackOrNull)
                    }
                }
                trackSet.audioTrackOrNull?.let { audioTrack ->
                    if (!audioTrack.isSameTrackAs(selectedAudio) || selectedAudio?.index == -1) {
                        applyAudioOverrides(player, this, audioTrack)
                    }
                }
                player.trackSelectionParameters = build()
            }
        }
    }

    /**
     * Stores both inputs, then picks the limit. An unset or non-positive request, a request wider
     * than 1080, or an unknown video size removes the limit (Int.MAX_VALUE on both axes). A
     * request of 960x540 with video at 1280x720 is narrower, so 1280x720 is kept. A request of
     * 1000x800 with video at 640x360 is at least as large on both axes, so 1000x800 becomes the
     * limit.
     */
    private fun applyVideoSize(requestedVideoSize: Pair<Int, Int>, videoSize: Pair<Int, Int>) {
        this.requestedVideoSize = requestedVideoSize
        this.currentVideoSize = videoSize
        // Limit video size according to layout
        val viewSize = if (
            (requestedVideoSize.first <= 0 || requestedVideoSize.second <= 0)
            || (requestedVideoSize.first > 1080)
            || (videoSize == UNSET_VIDEO_SIZE)
        ) {
            Int.MAX_VALUE to Int.MAX_VALUE
        } else if ((requestedVideoSize.first < videoSize.first) || (requestedVideoSize.second < videoSize.second)) {
            // if layout smaller than raw video size, keep raw video size
            videoSize
        } else {
            requestedVideoSize
        }
        resolutionListenerRef?.setLimit(viewSize)
    }

    /**
     * Drops the selected track and releases the manager; the next updateThumbnailTrack with a
     * valid track creates a new manager.
     */
    private fun releaseThumbnail() {
        thumbnailTrack = null
        thumbnailHelper?.release()
        thumbnailHelper = null
    }

    /**
     * Returns a copy of the first candidate whose name equals the format's language ignoring case,
     * and whose index is -1 (any position) or equals trackIndex in the same group. The copy
     * carries this format's index and group id, which turns a preset into a concrete track. For
     * example, candidate FR with index -1 and format fr at index 2 of group a gives FR at index 2
     * in a. A null language never matches.
     */
    private fun findMatchingTrack(
        language: String?,
        trackIndex: Int,
        groupId: String,
        vararg panels: MultiLingualTrack
    ): MultiLingualTrack? = language?.let {
        val languageKey = it.uppercase()
        panels.firstOrNull { panelsitem ->
            (languageKey == panelsitem.technicalName.uppercase())
                    && (panelsitem.index == -1 || (panelsitem.index == trackIndex && panelsitem.groupId == groupId))
        }?.copy(index = trackIndex, groupId = groupId)
    }

    /**
     * Replaces the video overrides. In each video group it takes the handled formats with
     * isFractionalFrameRate() true that beat the lowest bitrate seen so far, and selectedFormat
     * carries over between groups. Every improvement is added, so bitrates 3000, 5000 and 1000
     * give indices 0 and 2, and the dispatcher gets 3000, then 1000. A video group with no such
     * format gets an override with an empty list.
     */
    private fun selectBestVideoTracks() {
        player?.let { player ->
            player.trackSelectionParameters.buildUpon().also { trackSelectionParametersBuilder ->
                // Clean current video track overrides
                trackSelectionParametersBuilder.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                var selectedFormat: Format? = null
                for (trackGroup in player.currentTracks.groups) {
                    val trackIndexList = ArrayList<Int>()
                    if (trackGroup.type == C.TRACK_TYPE_VIDEO) {
                        val mediaTrackGroup = trackGroup.mediaTrackGroup
                        for (f in 0..<trackGroup.length) {
                            if (trackGroup.getTrackSupport(f) == C.FORMAT_HANDLED) {
                                mediaTrackGroup.getFormat(f).let { currentFormat ->
                                    if (currentFormat.isFractionalFrameRate()) {
                                        if ((selectedFormat == null) || (selectedFormat!!.bitrate > currentFormat.bitrate)) {
                                            mediaTrackerDispatcher.onBitrateSelected(currentFormat.bitrate)
                                            trackIndexList.add(f)
                                            selectedFormat = currentFormat
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (trackGroup.type == C.TRACK_TYPE_VIDEO) {
                        trackSelectionParametersBuilder.addOverride(TrackSelectionOverride(trackGroup.mediaTrackGroup, trackIndexList))
                    }
                }
                player.trackSelectionParameters = trackSelectionParametersBuilder.build()
            }
        }
    }

    /**
     * Offers both French presets as candidates. Every audio format matching either one gets an
     * override, and selectedAudio ends up as the last match; with no match, the audio overrides
     * are only cleared.
     */
    private fun applyDefaultAudioTracks() {
        player?.let { player ->
            player.trackSelectionParameters.buildUpon().apply {
                applyAudioOverrides(player, this, frenchAudioTrack, frenchLocalizedAudioTrack)
                player.trackSelectionParameters = build()
            }
        }
    }

    /**
     * Clears the audio overrides, then adds a single-index override for each audio format that
     * matches one of the candidates, across all audio groups. addOverride replaces any override
     * for the same TrackGroup, so within a group the last matching index wins. selectedAudio
     * follows the last match, and its flow is not touched here.
     */
    private fun applyAudioOverrides(player: ExoPlayer, builder: TrackSelectionParameters.Builder, vararg tracks: MultiLingualTrack) {
        // Clean current audio track overrides
        builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO)
        for (trackGroup in player.currentTracks.groups) {
            if (trackGroup.type == C.TRACK_TYPE_AUDIO) {
                for (trackIndex in 0..<trackGroup.mediaTrackGroup.length) {
                    trackGroup.getTrackFormat(trackIndex).language.let { language ->
                        trackGroup.mediaTrackGroup.id.let { groupId ->
                            findMatchingTrack(language, trackIndex, groupId, *tracks)?.let { track ->
                                selectedAudio = track
                                // Add matching audio track as override
                                builder.addOverride(TrackSelectionOverride(trackGroup.mediaTrackGroup, listOf(trackIndex)))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the text overrides, then looks for the first format in any text group that matches
     * the track. The check after each group's scan adds the override only in the group the match
     * came from, and selectedSubtitle is replaced by the matched copy. If nothing matches, the
     * text overrides stay cleared.
     */
    private fun applySubtitleOverride(player: ExoPlayer, builder: TrackSelectionParameters.Builder, track: MultiLingualTrack?) {
        // Clean current subtitle track overrides
        builder.clearOverridesOfType(C.TRACK_TYPE_TEXT)
        track?.let { currentTrack ->
            // First match is kept across all text groups
            var trackFinded: MultiLingualTrack? = null
            for (trackGroup in player.currentTracks.groups) {
                if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                    for (trackIndex in 0..<trackGroup.mediaTrackGroup.length) {
                        trackGroup.getTrackFormat(trackIndex).language.let { language ->
                            trackGroup.mediaTrackGroup.id.let { groupId ->
                                val matchingTrack = findMatchingTrack(language, trackIndex, groupId, currentTrack)
                                if (matchingTrack != null && trackFinded == null) {
                                    trackFinded = matchingTrack
                                }
                            }
                        }
                    }
                    trackFinded?.takeIf { it.groupId == trackGroup.mediaTrackGroup.id }?.let{ finded ->
                        selectedSubtitle = finded
                        val listTrackIndex = ArrayList<Int>()
                        listTrackIndex.add(finded.index)
                        // Add matching subtitle track as override
                        builder.addOverride(TrackSelectionOverride(trackGroup.mediaTrackGroup, listTrackIndex))
                    }
                }
            }
        }
    }

    /**
     * Releases thumbnails when no tracks were collected, or when the selectThumbnailTrack callback
     * returns null or a track that was not offered. Otherwise the manager is created on first use
     * and re-attached to the chosen track id on every update. With no player nothing is attached,
     * and thumbnailTrack keeps its previous value.
     */
    private fun updateThumbnailTrack(availableThumbnailTracks: List<ThumbnailTrack>) {
        if (availableThumbnailTracks.isEmpty()) {
            releaseThumbnail()
            return
        }

        val selectedTrack = selectThumbnailTrack(availableThumbnailTracks)
            ?.takeIf { it in availableThumbnailTracks }

        if (selectedTrack == null) {
            releaseThumbnail()
            return
        }

        player?.let { mediaPlayer ->
            if (thumbnailHelper == null) {
                thumbnailHelper = ThumbnailManager(context)
            }
            thumbnailHelper?.attachPlayer(selectedTrack.trackId, mediaPlayer)
            thumbnailTrack = selectedTrack
        }
    }
}
