/*
 * Builds a time-indexed table of DASH image (thumbnail) segments for one player and serves preview
 * bitmaps cut from them. attachPlayer records the wanted track id and parses the player's current
 * manifest. Parsing runs on a background coroutine: it walks every period's image representations,
 * keeps segments at least ten seconds apart in a concurrent sorted map, and creates a Coil image
 * loader once a track exists. getThumbnailAtPosition picks the latest segment at or before a
 * position, loads it and crops the matching tile. For dynamic manifests a listener re-parses on
 * source updates, while player errors, empty timelines, non-DASH manifests or exceptions call
 * release, which clears all state.
 */
package com.welvelia.android.exoplayer.v2.thumbnail

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.MainThread
import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import com.dalrera.android.tv.v2.model.media.Thumbnail
import com.google.common.collect.ImmutableMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.stream.Collectors
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.Path.Companion.toOkioPath
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Thumbnail manager dedicated to DASH content, to manage preview thumbnails.
 */
class ThumbnailManager(private val context: Context) {
    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(ThumbnailManager::class.java)

        // Minimum time span between two kept thumbnail segments
        private const val MIN_SPAN_MS = 1000 * 10L

        // Maximum accepted tile width and height
        private const val MAX_TILE_SIZE = 1024

        /**
         * When true, every image representation with an id is parsed, not only the one whose id
         * matches thumbnailTrackId.
         */
        private const val FORCE_RELOAD = false

        private const val LOG_ENABLED = true

        private const val STRICT_MODE = false
    }

    /**
     * Lazy so that the same instance is passed to addListener and removeListener.
     */
    private val playerListener: Player.Listener by lazy { PlayerListener() }
    /**
     * Set only for dynamic manifests, so it also tells the rest of the class whether timeOffsetMs
     * must be applied to stored positions.
     */
    private var listenerAdded = false
    /**
     * Written by parseManifest on a background thread and read by getThumbnailAtPosition, hence
     * volatile.
     */
    @Volatile
    private var timeOffsetMs: Long = 0
    private var player: ExoPlayer? = null
    /**
     * Only image representations whose format id equals this value are parsed, unless FORCE_RELOAD
     * is set.
     */
    private var thumbnailTrackId: String? = null
    @Volatile
    private var thumbnailTrack: ThumbnailTrackDescriptor? = null
    private var imageLoader: ImageLoader? = null

    /**
     * Registered only for dynamic manifests, so that live manifest refreshes extend the thumbnail
     * table.
     */
    private inner class PlayerListener : Player.Listener {

        override fun onPlayerError(error: PlaybackException) {
            release()
        }

        @UnstableApi
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            // Other change reasons, such as playlist edits, do not trigger a re-parse.
            if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
                if (timeline.isEmpty) {
                    release()
                } else {
                    parseDashManifest()
                }
            }
        }
    }

    /**
     * Must run on the main thread because it reads the player's current manifest; a null player
     * makes it a no-op, and a missing or non-DASH manifest releases everything.
     */
    @UnstableApi
    @MainThread
    private fun parseDashManifest() {
        try {
            player?.let { currentPlayer ->
                val manifest = currentPlayer.currentManifest
                if (manifest is DashManifest) {
                    // The listener is added only once per attach cycle; reset clears the flag so a
                    // later parse can add it again.
                    if (!listenerAdded && manifest.dynamic) {
                        listenerAdded = true
                        player?.addListener(playerListener)
                    }

                    // The scope is not kept, so release does not cancel a parse that is already
                    // running.
                    CoroutineScope(Dispatchers.Default).launch {
                        parseManifest(manifest)
                    }
                } else {
                    release()
                }
            }
        } catch (e: Exception) {
            release()
        }
    }

    /**
     * Merges segment descriptors into thumbnailTrack rather than replacing them, so repeated
     * parses of a live manifest only add or overwrite entries keyed by start time.
     */
    @UnstableApi
    @WorkerThread
    private suspend fun parseManifest(manifest: DashManifest) {
        try {
            val startTime = System.currentTimeMillis()

            val baseUrlExclusionList = BaseUrlExclusionList()
            for (i in 0 until manifest.periodCount) {
                val periodMs = manifest.getPeriod(i).startMs
                val periodStartUs = Util.msToUs(periodMs)
                val durationUs = manifest.getPeriodDurationUs(i)
                for (adaptationSet in manifest.getPeriod(i).adaptationSets) {
                    if (C.TRACK_TYPE_IMAGE == adaptationSet.type) {
                        for (representation in adaptationSet.representations) {
                            val imageTrackId = representation.format.id
                            if (imageTrackId != null && (FORCE_RELOAD || imageTrackId == thumbnailTrackId)) {
                                val currentTrackId: String = imageTrackId

                                // Initialize descriptor
                                val imageFormat = representation.format
                                // Tile size is the full image divided by the grid, e.g. a 1600x900
                                // image in a 5x5 grid gives 320x180 tiles.
                                val tileWidth = imageFormat.width / imageFormat.tileCountHorizontal
                                val tileHeight =
                                    imageFormat.height / imageFormat.tileCountVertical

                                // Size limitation
                                if (tileWidth >= MAX_TILE_SIZE || tileHeight >= MAX_TILE_SIZE) {
                                    // A tile of exactly 1024 pixels on either side is also
                                    // skipped, since the test uses >=.
                                    continue
                                }

                                // Created once, so grid and image size come from the first
                                // accepted representation; later representations only add entries.
                                if (thumbnailTrack == null) {
                                    thumbnailTrack = ThumbnailTrackDescriptor(
                                        id = currentTrackId,
                                        bitrate = imageFormat.bitrate,
                                        imageWidth = imageFormat.width,
                                        imageHeight = imageFormat.height,
                                        columns = imageFormat.tileCountHorizontal,
                                        rows = imageFormat.tileCountVertical,
                                        thumbnailDescriptors = ConcurrentSkipListMap()
                                    )
                                }

                                // Collected locally and merged in one putAll, so readers see the
                                // new entries together at the end of each representation.
                                val thumbnailDescriptors = mutableMapOf<Long, ThumbnailDescriptor>()
                                val baseUrl = Util.castNonNull(
                                    baseUrlExclusionList.selectBaseUrl(representation.baseUrls)
                                ).url

                                // A representation without a segment index contributes no
                                // thumbnails.
                                representation.getIndex()?.let { index ->
                                    val firstSegmentNum = index.getFirstAvailableSegmentNum(
                                        durationUs,
                                        Util.msToUs(Util.getNowUnixTimeMs(C.TIME_UNSET))
                                    )
                                    // Start of the first available segment, used to shift live
                                    // positions so that zero means the start of the available
                                    // window.
                                    timeOffsetMs = Util.usToMs(index.getTimeUs(firstSegmentNum))
                                    var lastSegmentNum = index.getSegmentCount(durationUs) - 1L
                                    // A segment count of -1 means an unbounded live index, so the
                                    // count is derived from the time-shift buffer depth, converted
                                    // from ms to us.
                                    if (lastSegmentNum == -1L) {
                                        lastSegmentNum = firstSegmentNum + index.getSegmentCount(
                                            manifest.timeShiftBufferDepthMs * 1000
                                        ) - 1L
                                    }

                                    // Starts at the minimum span so that the first segment is always kept
                                    var span = MIN_SPAN_MS
                                    var segmentNum = firstSegmentNum
                                    // With 4 s segments: segment 0 brings span to 14 s and is
                                    // kept, segments 1 and 2 reach 4 s and 8 s and are skipped,
                                    // segment 3 reaches 12 s and is kept, so every third segment
                                    // is stored.
                                    while (segmentNum <= lastSegmentNum) {
                                        val startTimeMs = Util.usToMs(
                                            periodStartUs + index.getTimeUs(segmentNum)
                                        )
                                        val segmentMs = Util.usToMs(
                                            index.getDurationUs(
                                                segmentNum,
                                                durationUs
                                            )
                                        )

                                        // Update span, apply time offset and add relevant thumbnails
                                        // to the current descriptor
                                        span += segmentMs
                                        if (span >= MIN_SPAN_MS) {
                                            val segmentUrl =
                                                index.getSegmentUrl(segmentNum)
                                            val dataSpec = DashUtil.buildDataSpec(
                                                representation,
                                                baseUrl,
                                                segmentUrl,
                                                0,
                                                ImmutableMap.of()
                                            )

                                            // The key stays absolute (period start plus segment
                                            // time) while the stored start time is shifted by the
                                            // live offset; getThumbnailAtPosition adds the offset
                                            // back before comparing keys.
                                            thumbnailDescriptors[startTimeMs] = ThumbnailDescriptor(
                                                dataSpec.uri,
                                                startTimeMs - if (listenerAdded) timeOffsetMs else 0,
                                                segmentMs,
                                            )
                                            span = 0
                                        }
                                        segmentNum++
                                    }
                                    thumbnailTrack?.thumbnailDescriptors?.putAll(
                                        thumbnailDescriptors
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The loader is built only once a track descriptor exists, so getThumbnailAtPosition
            // returns null until then.
            if (thumbnailTrack != null && imageLoader == null) {
                createImageLoader()
            }
        } catch (e: Exception) {
            // release is marked for the UI thread, so it is posted to the main dispatcher instead
            // of being called from this worker.
            CoroutineScope(Dispatchers.Main).launch {
                release()
            }
        }
    }

    /**
     * Fetches every known segment image into the loader's memory cache, one request after another
     * in a single coroutine, with fetching and decoding confined to at most five threads.
     */
    private fun preloadAllThumbnails() {
        val parallelDispatcher =
            Dispatchers.Default.limitedParallelism(5)

        thumbnailTrack?.let { track ->
            val descriptors = track.thumbnailDescriptors.values.stream().collect(Collectors.toList())
            CoroutineScope(parallelDispatcher).launch {
                descriptors?.forEach { descriptor ->
                    val request = ImageRequest.Builder(context)
                        .data(descriptor.uri)
                        .fetcherCoroutineContext(parallelDispatcher)
                        .decoderCoroutineContext(parallelDispatcher)
                        .size(track.imageWidth, track.imageHeight)
                        .build()

                    imageLoader?.execute(request)
                }
            }
        }
    }

    @UiThread
    private fun reset() {
        listenerAdded = false
        timeOffsetMs = 0
        thumbnailTrack = null
        thumbnailTrackId = null
        // Caches are cleared before the loader is dropped, so a new track never reuses bitmaps
        // from a previous one.
        imageLoader?.memoryCache?.clear()
        imageLoader?.diskCache?.clear()
        imageLoader = null
    }

    // Create ImageLoader when we are sure we can preview thumbnails
    private fun createImageLoader() {
        // The disk cache policy is disabled, so loaded images are held only in a memory cache
        // limited to 20% of the app's available memory.
        imageLoader = ImageLoader.Builder(context)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .memoryCache { createMemoryCache() }
            .diskCache { createDiskCache() }
            .build()
    }

    private fun createMemoryCache(): MemoryCache {
        return MemoryCache.Builder()
            .maxSizePercent(context, 0.2)
            .build()
    }

    /**
     * Builds a 10 MB disk cache under the app cache directory in image_cache.
     */
    private fun createDiskCache(): DiskCache {
        return DiskCache.Builder()
            .directory(context.cacheDir.resolve("image_cache").toOkioPath())
            .maxSizeBytes(10 * 1024 * 1024) // 10MB
            .build()
    }

    /**
     * Detaches from the player and clears all parsed data; safe to call again after a previous
     * release, as every step handles null.
     */
    @UiThread
    fun release() {
        player?.removeListener(playerListener)
        player = null
        reset()
    }

    @OptIn(UnstableApi::class)
    internal suspend fun getThumbnailAtPosition(targetPositionMs: Long): Thumbnail? {
        try {
            val thumbTrack = thumbnailTrack ?: return null
            // For live content, keys are absolute times, so the requested relative position is
            // shifted by the same offset used during parsing.
            val timestamp = if (listenerAdded) timeOffsetMs else 0
            val positionSameOrLower = thumbTrack.thumbnailDescriptors.filter {
                it.key <= targetPositionMs + timestamp
            }

            // The entry with the largest key not after the target is the segment covering it, e.g.
            // keys 0, 12000 and 24000 with a target of 15000 select 12000.
            val thumbnail = positionSameOrLower.maxByOrNull { it.key }?.value ?: return null

            val request = ImageRequest.Builder(context)
                .data(thumbnail.uri)
                .size(thumbTrack.imageWidth, thumbTrack.imageHeight)
                .build()

            val result = imageLoader?.execute(request)
            if (result is SuccessResult) {
                val bitmap = result.image.toBitmap()
                // Tiles split the segment duration evenly in row-major order, e.g. a 30000 ms
                // segment in a 5x5 grid gives 1200 ms per tile, and a target 7000 ms into it
                // yields index 5, which is row 1, column 0.
                val tilesCount = thumbTrack.columns * thumbTrack.rows
                if (tilesCount == 1) {
                    // Single tile thumbnails
                    return Thumbnail(thumbnail.startTimeMs, bitmap)
                } else {
                    // Crop the tile matching the requested position out of the tiled image
                    val singleTileDurationMs = thumbnail.durationMs / tilesCount
                    // Clamped so that a target beyond the segment's end maps to the last tile
                    // instead of a position outside the grid.
                    val index = min(
                        ((targetPositionMs - thumbnail.startTimeMs) / singleTileDurationMs).toInt(),
                        tilesCount - 1
                    )
                    val row = index / thumbTrack.columns
                    val col = index - thumbTrack.columns * row
                    val tileWidth = thumbTrack.imageWidth.toDouble() / thumbTrack.columns
                    val tileHeight = thumbTrack.imageHeight.toDouble() / thumbTrack.rows
                    val x = (col * tileWidth).roundToInt()
                    val y = (row * tileHeight).roundToInt()

                    val tilePositionMs =
                        thumbnail.startTimeMs + (singleTileDurationMs * index)
                    // The crop happens only if the tile lies inside the decoded bitmap; otherwise
                    // the method falls through and returns null.
                    if (x + tileWidth <= bitmap.width && y + tileHeight <= bitmap.height) {
                        val thumbnailBitmap =
                            Bitmap.createBitmap(bitmap, x, y, tileWidth.toInt(), tileHeight.toInt())
                        return Thumbnail(tilePositionMs, thumbnailBitmap)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while loading or cropping drops the whole thumbnail state, not just this
            // request.
            release()
        }
        return null
    }

    @OptIn(UnstableApi::class)
    fun attachPlayer(thumbnailTrackId: String, newPlayer: ExoPlayer) {
        // Switching players moves the listener off the old one; it is re-added to the new player
        // only by a later parse that finds a dynamic manifest while listenerAdded is false.
        if (player != newPlayer) {
            player?.removeListener(playerListener)
            player = newPlayer
        }
        // The manifest is parsed only when the track id changes, so attaching a new player with
        // the same id does not re-parse.
        if (this.thumbnailTrackId != thumbnailTrackId) {
            this.thumbnailTrackId = thumbnailTrackId
            parseDashManifest()
        }
    }
}
