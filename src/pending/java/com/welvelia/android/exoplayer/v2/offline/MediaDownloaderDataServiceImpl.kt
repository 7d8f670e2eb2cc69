package com.welvelia.android.exoplayer.v2.offline

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride
import androidx.media3.common.util.Util
import app.download.DownloadConfig
import app.download.DownloadException
import download.DownloadExceptionType
import app.download.DownloadInfo
import download.DownloadMediaQualities
import app.download.DownloadMediaQuality
import download.DownloadQuality
import app.download.DownloadRestrictions
import download.DownloadStatus
import download.MediaDownloaderDataService
import media.mediaItemBuilder
import com.dalrera.android.tv.v2.model.AssetMetadata
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.Resource
import com.welvelia.android.exoplayer.v2.drm.DrmComponents
import com.welvelia.android.exoplayer.v2.text.SubtitleParserFactory
import com.welvelia.android.exoplayer.v2.utils.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import androidx.media3.common.Format
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.google.gson.Gson
import app.download.DownloadMediaStream
import kotlin.math.roundToLong

/**
 * Bitrate is in bits per second and duration in milliseconds: 4 000 000 bps over 60 000 ms gives
 * 30 000 000 bytes. A manifest that is not a DashManifest gives a duration of 0.
 */
private fun Format.estimatedBytes(manifest: Any?): Long {
    val bitrate = bitrate
    val duration = (manifest as? DashManifest)?.durationMs ?: 0L
    return (duration * bitrate) / (8 * 1000)
}

/**
 * Whole mebibytes, truncated: 30 000 000 bytes gives 28.
 */
private fun estimatedBitrateMb(format: Format, manifest: Any?): Int {
    val bytes = format.estimatedBytes(manifest)
    return (bytes / 1024 / 1024).toInt()
}

/**
 * Heights 0 to 400 give MINIMUM and 401 to 700 give STANDARD. Anything else, including negative
 * heights, gives MAXIMUM.
 */
private fun qualityFor(format: Format): DownloadQuality {
    val height = format.height
    return when {
        (height >= 0) and (height < 401) -> DownloadQuality.MINIMUM
        (400 <= height) and (height < 701) -> DownloadQuality.STANDARD
        else -> DownloadQuality.MAXIMUM
    }
}

/**
 * True only for audio, video or text renderers with at least one track group.
 */
fun MappingTrackSelector.MappedTrackInfo.hasUsableTracks(rendererIndex: Int): Boolean {
    val trackGroup = getTrackGroups(rendererIndex)
    val trackGroupCount = trackGroup.length

    if (trackGroupCount == 0) return false

    return when (getRendererType(rendererIndex)) {
        C.TRACK_TYPE_AUDIO -> true
        C.TRACK_TYPE_VIDEO -> true
        C.TRACK_TYPE_TEXT -> true
        else -> false
    }
}

/**
 * Kotlin's toByteArray encodes UTF-8, which matches the decoding in parseMediaItem.
 */
private fun MediaStream.serializeToJson(converter: AssetMetadataConverter): ByteArray {
    val downloadMedia = DownloadMediaStream(
        mediaUri?.toString(),
        mediaError,
        entitlementId,
        converter.fromMediaContent(mediaContent),
        uri?.toString(),
        protocol,
        protection,
        enabled
    )

    return Gson().D(downloadMedia).toString().toByteArray()
}

/**
 * Null when the stream has no media content.
 */
private fun getDownloadId(mediaStream: MediaStream): String? = mediaStream.mediaContent?.id

/**
 * Stops at the first video renderer with usable tracks. No renderers gives false.
 */
internal fun hasTopLevelVideoTrack(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): Boolean {
    when (mappedTrackInfo.rendererCount) {
        0 -> return false
        else -> {
            for (i in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO && mappedTrackInfo.hasUsableTracks(i)) return true
            }
        }
    }

    return false
}

/**
 * Wi-Fi only maps to requiring an unmetered network. Otherwise any connection is enough.
 */
private fun DownloadRestrictions.toRequirements(): Requirements {
    return if (isWifiOnly) {
        Requirements(Requirements.NETWORK_UNMETERED)
    } else {
        Requirements(Requirements.NETWORK)
    }
}

@Throws(DownloadException::class)
fun Download.toMediaDownloadInfo(converter: AssetMetadataConverter): DownloadInfo {

    var downloadStatus = when (state) {
        Download.STATE_QUEUED -> DownloadStatus.QUEUED
        Download.STATE_STOPPED -> DownloadStatus.STOPPED
        Download.STATE_DOWNLOADING -> DownloadStatus.DOWNLOADING
        Download.STATE_COMPLETED -> DownloadStatus.DOWNLOADED
        Download.STATE_FAILED -> DownloadStatus.FAILED
        else -> DownloadStatus.IDLE
    }

    // Below 90 %, the estimated total size is rounded to a multiple of 30 000 000 bytes
    val estimatedTotalSize = if (this.percentDownloaded > 90f) {
        (this.bytesDownloaded * 100 / this.percentDownloaded).toLong()
    } else if (this.percentDownloaded > 0f) {
        // 50 000 000 bytes at 50 % extrapolates to 100 000 000, which is 3.33 units and rounds to
        // 3, giving 90 000 000. At 0 % or less the size is -1.
        val estimated = (this.bytesDownloaded * 100 / this.percentDownloaded / 30000000).roundToLong()
        (30000000 * estimated)
    } else {
        -1L
    }

    var mediaStream: MediaStream? = null
    try {
        // Unparsable request data marks the download CORRUPTED instead of throwing. The stream is
        // then rebuilt from the request URI below.
        mediaStream = this.request.data.parseMediaItem(converter)
    } catch (e: DownloadException) {
        // corrupted media item
        downloadStatus = DownloadStatus.CORRUPTED
    }

    // Quality is always STANDARD here, whatever the tracks are.
    val downloadQuality = DownloadQuality.STANDARD

    if (mediaStream == null) {
        mediaStream = MediaStream.builder()
            .setMediaUri(request.uri.toString())
            .setProtocol(MediaDownloaderDataServiceImpl.contentProtocolOf(request.uri))
            .setMediaContent(MediaDownloaderDataServiceImpl.DownloadAssetMetadata(this))
            .build()
    }

    return MediaDownloadInfo(
        downloadStatus,
        downloadQuality,
        mediaStream,
        this.percentDownloaded,
        estimatedTotalSize
    )
}

/**
 * Empty data and any Throwable during parsing or conversion become a MEDIA_DOWNLOAD_CONVERT
 * DownloadException. Null fields leave the builder's defaults in place.
 */
private fun ByteArray.parseMediaItem(converter: AssetMetadataConverter): MediaStream {
    if (this.isEmpty()) {
        throw DownloadException(DownloadExceptionType.MEDIA_DOWNLOAD_CONVERT, "No data")
    }
    return try {
        Gson().fromJson(String(this, Charsets.UTF_8), DownloadMediaStream::class.java)
            .run {
                MediaStream.builder()
                    .apply {
                        vastUriAlias?.let {
                            setFallbackUri(it)
                        }
                        streamUriAlias?.let {
                            setMediaUri(it)
                        }
                        streamProtectionAlias?.let {
                            setProtection(it)
                        }
                        streamProtocolAlias?.let {
                            setProtocol(it)
                        }
                        typeAlias?.let {
                            setStreamType(it)
                        }
                        entitlementIdAlias?.let {
                            setEntitlementId(it)
                        }
                        converter.toMediaContent(mediaContentAlias)?.let { mediaContent ->
                            setMediaContent(mediaContent)
                        }
                    }.build()
            }
    } catch (e: Throwable) {
        throw DownloadException(DownloadExceptionType.MEDIA_DOWNLOAD_CONVERT, e)
    }
}

class MediaDownloaderDataServiceImpl(
    private val context: Context,
    private val config: ExoMediaDownloaderConfig,
    private val downloadServiceClass: Class<out DownloadService>,
    private val callback: DownloadCallback,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : MediaDownloaderDataService {
    companion object {
        private const val DOWNLOADS_DIR = "downloads"
        private const val ENABLE_FLAG = true
        private const val DELAYED_UPDATE_MS = 5000L
        private const val DOWNLOAD_THREAD_COUNT = 6

        val LOG: Logger = LoggerFactory.getLogger(MediaDownloaderDataServiceImpl::class.java)

        @AnyThread
        fun contentProtocolOf(uri: Uri): MediaStream.Protocol {
            // Only the URI is used to infer the protocol; anything not recognised as DASH,
            // SmoothStreaming or HLS maps to UNKNOWN.
            return when (Util.inferContentType(uri)) {
                C.TYPE_DASH -> MediaStream.Protocol.DASH
                C.TYPE_SS -> MediaStream.Protocol.SS
                C.TYPE_HLS -> MediaStream.Protocol.HLS
                else -> MediaStream.Protocol.UNKNOWN
            } 
        }
    }

    class DownloadAssetMetadata(download: Download) : AssetMetadata {
        override val id = download.request.id
        override val title = ""
        /**
         * Identity is the request id alone; the title is always empty.
         */
        override fun isSameAs(another: AssetMetadata) = another is DownloadAssetMetadata && id == another.id
    }

    private val downloadsByUri = ConcurrentHashMap<Uri, Download>()

    private val liveDataByDownloadId = ConcurrentHashMap<String, MutableLiveData<Resource<DownloadInfo, DownloadException>>>()
    private var mediaDownloads: List<DownloadInfo> = ArrayList()
    private val downloadsLiveData = MutableLiveData<Resource<List<DownloadInfo>, DownloadException>>()
    /**
     * Starts a refresh as soon as the first observer attaches, so it gets a value without waiting
     * for a download event.
     */
    private val downloadedBytesLiveData = object : MutableLiveData<Long>() {
        override fun onActive() {
            super.onActive()
            scheduleRefresh()
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private val databaseProvider = StandaloneDatabaseProvider(context)

    private val drmSessionController = callback.getDrmSessionController()

    /**
     * ENABLE_FLAG is always true, so an ErrorState is always supplied.
     */
    private val drmComponents = DrmComponents(context, drmSessionController, null, null, handler,
        if(ENABLE_FLAG) ErrorState(drmSessionController) else null)

    /**
     * Falls back to internal storage when external files storage is unavailable
     * (getExternalFilesDir returned null).
     */
    val downloadsDir = File(context.getExternalFilesDir(null) ?: context.filesDir, DOWNLOADS_DIR)

    val downloadManager: DownloadManager

    /**
     * NoOpCacheEvictor never evicts, so downloaded media stays on disk until a download is
     * removed. SimpleCache allows only one instance per directory, so this class must not be
     * created twice for the same downloadsDir.
     */
    private val cache = SimpleCache(downloadsDir, NoOpCacheEvictor(), databaseProvider)

    private val upstreamDataSourceFactory = DefaultDataSource.Factory(context, createHttpDataSourceFactory())

    private val cacheDataSourceFactory = createCacheDataSourceFactory(upstreamDataSourceFactory, cache)

    private val refreshRunnable = Runnable {
        refreshNow()
    }

    init {
        // Create the download manager
        downloadManager = DownloadManager(context, databaseProvider, cache, DefaultHttpDataSource.Factory()
            .setUserAgent(config.userAgentString), Executors.newFixedThreadPool(DOWNLOAD_THREAD_COUNT))
        // At most 3 downloads run at once, while the executor has 6 threads for their work.
        downloadManager.maxParallelDownloads = 3
        downloadManager.minRetryCount = 5

        downloadManager.addListener(object : DownloadManager.Listener {
            override fun onInitialized(downloadManager: DownloadManager) {
            }
            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
                scheduleRefresh()
            }
            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                scheduleRefresh()
            }
            override fun onIdle(downloadManager: DownloadManager) {
                scheduleRefresh()
            }
            override fun onRequirementsStateChanged(downloadManager: DownloadManager, requirements: Requirements, notMetRequirements: Int) {
            }
        })

        // Resume the pending downloads through the download service
        try {
            // Any failure to reach the service is ignored; the refresh below still runs.
            DownloadService.sendResumeDownloads(context, downloadServiceClass, true)
        } catch (_: Exception) {}
        scheduleRefresh()
    }

    @AnyThread
    private fun createMediaSource(mediaStream: MediaStream, uri: Uri, factory: DataSource.Factory): MediaSource {
        // The item uses the resolved URI, but the source type is still inferred from the URI as
        // passed in.
        val contentUri = DrmComponents.resolveUri(uri)
        val mediaItem = mediaStream.mediaItemBuilder().setUri(contentUri).setStreamKeys(getStreamKeys(contentUri)).build()
        val mediaSourceFactory = when (Util.inferContentType(uri)) {
            C.TYPE_DASH ->
                DashMediaSource.Factory(factory)
                    .setSubtitleParserFactory(SubtitleParserFactory())
                    .experimentalParseSubtitlesDuringExtraction(false)
            C.TYPE_SS ->
                SsMediaSource.Factory(factory).setSubtitleParserFactory(
                    SubtitleParserFactory()
                ).experimentalParseSubtitlesDuringExtraction(false)
            C.TYPE_HLS ->
                HlsMediaSource.Factory(factory).setSubtitleParserFactory(
                    SubtitleParserFactory()
                ).experimentalParseSubtitlesDuringExtraction(false)
            C.TYPE_OTHER ->
                ProgressiveMediaSource.Factory(factory)
                    .setSubtitleParserFactory(SubtitleParserFactory())
                    .experimentalParseSubtitlesDuringExtraction(false)
            else -> throw IllegalStateException("Unsupported type: " + Util.inferContentType(uri))
        }
        // drmComponents supplies the DRM session manager for every source type.
        return mediaSourceFactory.setDrmSessionManagerProvider(drmComponents).createMediaSource(mediaItem)
    }

    @AnyThread
    private fun createDownloadHelper(mediaStream: MediaStream, uri: Uri, factory: RenderersFactory): DownloadHelper {
        // The adaptive formats get an explicit MIME type and a DRM session manager. Progressive
        // media uses the plain helper without DRM.
        val builder = mediaStream.mediaItemBuilder()
        return when(Util.inferContentType(uri)) {
            C.TYPE_DASH ->
                DownloadHelper.forMediaItem(builder.setMimeType(MimeTypes.APPLICATION_MPD).build(),
                    DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS,
                    factory,
                    upstreamDataSourceFactory,
                    drmComponents.createDrmSessionManager(mediaStream))

            C.TYPE_SS ->
                DownloadHelper.forMediaItem(builder.setMimeType(MimeTypes.APPLICATION_SS).build(),
                    DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS,
                    factory,
                    upstreamDataSourceFactory,
                    drmComponents.createDrmSessionManager(mediaStream))

            C.TYPE_HLS ->
                DownloadHelper.forMediaItem(builder.setMimeType(MimeTypes.APPLICATION_M3U8).build(),
                    DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS,
                    factory,
                    upstreamDataSourceFactory,
                    drmComponents.createDrmSessionManager(mediaStream))

            C.TYPE_OTHER -> DownloadHelper.forMediaItem(context, builder.build())

            else -> throw IllegalStateException("Unsupported type: " + Util.inferContentType(uri))
        }
    }

    /**
     * Only a download that exists and has not failed restricts playback to its stream keys.
     * Otherwise the empty list leaves every stream in the manifest playable.
     */
    @AnyThread
    private fun getStreamKeys(uri: Uri): List<StreamKey> {
        val download = downloadsByUri[uri]
        return if(download == null || download.state == Download.STATE_FAILED) {
            emptyList()
        } else {
            download.request.streamKeys
        }
    }

    @AnyThread
    private fun removeDownloadFromService(download: Download) {
        try {
            DownloadService.sendRemoveDownload(context, downloadServiceClass, download.request.id, true)
        } catch (_: Exception) {}
    }

    /**
     * Cancels any queued refresh before syncing, so a burst of scheduleRefresh calls collapses
     * into this single run. It re-posts itself every DELAYED_UPDATE_MS only while the manager is
     * busy, so polling stops once the manager is idle.
     */
    @WorkerThread
    private fun refreshNow() {
        handler.removeCallbacks(refreshRunnable)

        syncDownloads()

        if(!downloadManager.isIdle) {
            handler.postDelayed(refreshRunnable, DELAYED_UPDATE_MS)
        }
    }

    /**
     * Rebuilds every snapshot from the download index. downloadsByUri is cleared first, so a
     * download deleted from the index also disappears from the map that getStreamKeys and
     * getOfflineMediaSource read.
     */
    @WorkerThread
    private fun syncDownloads() {
        val downloads = downloadManager.downloadIndex.downloads
        val downloadsSize = mutableListOf<Download>()

        downloadsByUri.clear()
        var downloadedSize = 0L
        while(downloads.moveToNext()) {
            val download = downloads.download
            downloadsByUri[download.request.uri] = download
            downloadsSize += download
            downloadedSize += download.bytesDownloaded
        }
        downloads.close()

        // Total of bytesDownloaded over every download in the index, whatever its state. For
        // example, entries of 100 and 250 bytes post 350.
        downloadedBytesLiveData.postValue(downloadedSize)

        val downloadInfos = mutableListOf<DownloadInfo>()

        // Update the live datas
        // Find out the ones to be deleted
        val liveDataIt = liveDataByDownloadId.keys.iterator()
        var id: String
        while(liveDataIt.hasNext()) {
            id = liveDataIt.next()
            var isIn = false
            for(download in downloadsSize) {
                if(download.request.id == id) {
                    isIn = true
                    break
                }
            }
            if(!isIn) {
                liveDataIt.remove()
            }
        }

        for(download in downloadsSize) {
            try {
                val mediaDownloadInfo = download.toMediaDownloadInfo(callback.serializer)
                val mediaStream = mediaDownloadInfo.media ?: throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM,
                    "Unable to get a mediaStream from $download")
                val downloadId = getDownloadId(mediaStream) ?: throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM,
                    "Unable to get a downloadId from $mediaStream")
                val liveData = liveDataByDownloadId[downloadId]
                liveData?.postValue(Resource(mediaDownloadInfo))
                downloadInfos.add(mediaDownloadInfo)
            } catch (e: DownloadException) {
                removeDownloadFromService(download)
                downloadInfos.add(DownloadInfo(DownloadConfig.shared, DownloadStatus.FAILED, DownloadQuality.LOADING, null, 0f, 0L))
            }
        }

        mediaDownloads = downloadInfos
        downloadsLiveData.postValue(Resource(downloadInfos))
    }

    @AnyThread
    private fun createCacheDataSourceFactory(factory: DefaultDataSource.Factory, cache: Cache) =
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(factory)
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    @AnyThread
    private fun createHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory().setUserAgent(config.userAgentString)
    }

    @AnyThread
    private fun createCachedMediaSource(mediaStream: MediaStream, uri: Uri): MediaSource {
        return createMediaSource(mediaStream, uri, cacheDataSourceFactory)
    }

    @AnyThread
    fun scheduleRefresh() {
        // Posting the same runnable several times is harmless because refreshNow removes every
        // pending copy when the first one runs. The 500 ms delay lets several listener events
        // within that window share one sync.
        handler.postDelayed(refreshRunnable, 500)
    }

    @AnyThread
    override fun resumeDownload(profile: DownloadConfig, mediaDownload: DownloadInfo) {
        try {
            DownloadService.sendSetStopReason(
                context, downloadServiceClass,
                getDownloadId(mediaDownload.media ?: throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM,
                    "resumeDownload error on $mediaDownload")) ?: throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM,
                    "resumeDownload error on $mediaDownload"), Download.STOP_REASON_NONE, true)
        } catch (_: Exception) {
        }
    }

    /**
     * Returns null when the stream has no download id, has no URI, or has no download in the
     * snapshot from the last sync. A download added since that sync is not seen yet.
     */
    @AnyThread
    @Throws(DownloadException::class)
    override fun getOfflineMediaSource(mediaStream: MediaStream): Any? {
        val downloadId = getDownloadId(mediaStream) ?: return null
        return downloadsByUri.values.firstOrNull { download -> return@firstOrNull download.request.id == downloadId }?.let {
            createCachedMediaSource(mediaStream, mediaStream.uri ?: return null)
        }
    }

    @UiThread
    override fun getDownloadedBytes(): LiveData<Long> = downloadedBytesLiveData

    @AnyThread
    @Throws(DownloadException::class)
    override fun startDownload(profile: DownloadConfig, mediaStream: MediaStream, qualityToDownload: DownloadMediaQuality): DownloadInfo {
        val parameters = (qualityToDownload.parameter as? MyDownloadQualityParameters) ?:
            throw DownloadException(DownloadExceptionType.BAD_DOWNLOAD_QUALITY)

        val downloadHelper = parameters.getDownloadHelper()

        // Selections are rebuilt from scratch for every period. For video, only the one track
        // named by the chosen quality is kept. For audio and text, every track is kept.
        for (periodIndex in 0 until downloadHelper.periodCount) {
            downloadHelper.clearTrackSelections(periodIndex)
            val mappedTrackInfo =  downloadHelper.getMappedTrackInfo(periodIndex)
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackType =  mappedTrackInfo.getRendererType(rendererIndex)
                val selectionOverrides = mutableListOf<SelectionOverride>()
                val trackGroups =  mappedTrackInfo.getTrackGroups(rendererIndex)
                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups[groupIndex]
                    val tracks = mutableListOf<Int>()
                    for (trackIndex in 0 until trackGroup.length) {
                        when(trackType) {
                            C.TRACK_TYPE_VIDEO ->  // Video tracks
                                if(parameters.rendererIndex == rendererIndex && parameters.groupIndex == groupIndex
                                    && parameters.trackIndex == trackIndex) {
                                    tracks.add(trackIndex)
                                }

                            C.TRACK_TYPE_AUDIO ->  // Audio tracks
                                // Select all audio tracks
                                tracks.add(trackIndex)

                            C.TRACK_TYPE_TEXT ->  // Text tracks
                                // Select all subtitles
                                tracks.add(trackIndex)
                        }
                    }
                    when(trackType) {
                        C.TRACK_TYPE_VIDEO -> if(tracks.isNotEmpty()) {
                            selectionOverrides.add(
                                SelectionOverride(groupIndex, tracks.toIntArray(), 10000)
                            )
                        }
                        C.TRACK_TYPE_AUDIO -> if(tracks.isNotEmpty()) {
                            selectionOverrides.add(
                                SelectionOverride(groupIndex, tracks.toIntArray(), 10000)
                            )
                        }
                        C.TRACK_TYPE_TEXT -> if(tracks.isNotEmpty()) {
                            selectionOverrides.add(
                                SelectionOverride(groupIndex, tracks.toIntArray(), 10000)
                            )
                        }
                    }
                }
                // A renderer with no matching tracks passes an empty override list.
                val trackSelectorParameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS
                downloadHelper.addTrackSelectionForSingleRenderer(periodIndex, rendererIndex, trackSelectorParameters, selectionOverrides)
            }
        }

        val downloadId = getDownloadId(mediaStream) ?: throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM,
            "Unable to get a downloadId from $mediaStream")

        // The serialized media stream is stored as the request data; syncDownloads reads it back
        // through toMediaDownloadInfo.
        val request = downloadHelper.getDownloadRequest(downloadId,
            mediaStream.serializeToJson(callback.serializer))
        // Nothing is sent to the service when the selection produced no stream keys.
        if (request.streamKeys.isEmpty()) {
            throw DownloadException(DownloadExceptionType.NO_STREAM_SELECTED)
        }
        try {
            DownloadService.sendAddDownload(context, downloadServiceClass, request, true)
        } catch (_: Exception) {}
        scheduleRefresh()
        // QUEUED is returned before the service has acted; the real state arrives later through
        // the refresh cycle.
        return DownloadInfo(profile, DownloadStatus.QUEUED, qualityToDownload.quality, mediaStream, 0f, 0L)
    }

    @AnyThread
    override fun removeDownload(profile: DownloadConfig, mediaDownload: DownloadInfo) {
        removeDownloadByStream(profile, mediaDownload.media ?: throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM,
            "removeDownload error on $mediaDownload"))
    }

    @AnyThread
    override fun recoverDownload(mediaDownload: DownloadInfo) {
        CoroutineScope(dispatcherIO).launch {
            val download = downloadManager.downloadIndex.getDownload(
                mediaDownload.media?.let { getDownloadId(it) } ?: return@launch) ?: return@launch

            if(download.state == Download.STATE_FAILED) {
                try {
                    DownloadService.sendAddDownload(context, downloadServiceClass, download.request, true)
                } catch (_: Exception) {}
                scheduleRefresh()
            }
        }
    }

    @AnyThread
    override fun pauseDownloads() {
        try {
            DownloadService.sendPauseDownloads(context, downloadServiceClass, true)
        } catch (_: Exception) {}
    }

    @AnyThread
    override fun removeAllDownloads(profile: DownloadConfig) {
        // Runs on dispatcherIO because listDownloads syncs against the download index.
        CoroutineScope(dispatcherIO).launch {
            listDownloads(profile).forEach { download: DownloadInfo ->
                removeDownload(profile, download)
            }
        }
    }

    @AnyThread
    override fun resumeDownloads() {
        try {
            DownloadService.sendResumeDownloads(context, downloadServiceClass, true)
        } catch (_: Exception) {}
    }

    @UiThread
    override fun observeDownloads(profile: DownloadConfig): LiveData<Resource<List<DownloadInfo>, DownloadException>> {
        scheduleRefresh()
        // Only the shared profile is handled; any other profile throws NotImplementedError. The
        // refresh is scheduled first regardless.
        if(profile != DownloadConfig.shared) {
            TODO("Phase 2: manage profile")
        }
        return downloadsLiveData
    }

    @UiThread
    override fun getDownloadMediaQualities(mediaStream: MediaStream): LiveData<Resource<DownloadMediaQualities, DownloadException>> {
        val streamUri = mediaStream.uri ?: throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM, "No stream Uri on $mediaStream")
        val downloadHelper = createDownloadHelper(mediaStream, streamUri, DefaultRenderersFactory(context))

        val liveData = MutableLiveData<Resource<DownloadMediaQualities, DownloadException>>()

        downloadHelper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                val mediaQualities = DownloadMediaQualities()

                // Fill result with the media qualities
                if (helper.periodCount == 0) {
                    downloadHelper.release()
                    mediaQualities.add(DownloadMediaQuality(DownloadQuality.STANDARD))
                    liveData.postValue(Resource(mediaQualities))
                    return
                }

                // Check if at least 1 video track is top level
                val mappedTrackInfo =  downloadHelper.getMappedTrackInfo(0)

                if (!hasTopLevelVideoTrack(mappedTrackInfo)) {
                    downloadHelper.release()
                    // WARNING: Let the user download anyway
                    mediaQualities.add(DownloadMediaQuality(DownloadQuality.STANDARD))
                    liveData.postValue(Resource(mediaQualities))
                    return
                }

                // Sum the sizes of the supported audio and text tracks
                var smallestMediaSizeMb = 0

                for (i in 0 until mappedTrackInfo.rendererCount) {
                    val trackType =  mappedTrackInfo.getRendererType(i)
                    if (trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_TEXT) {
                        val trackGroups = mappedTrackInfo.getTrackGroups(i)
                        for (groupIndex in 0 until trackGroups.length) {
                            val trackGroup = trackGroups[groupIndex]
                            for (trackIndex in 0 until trackGroup.length) {
                                val format = trackGroup.getFormat(trackIndex)
                                if (mappedTrackInfo.getTrackSupport(i, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                                    smallestMediaSizeMb += estimatedBitrateMb(format, downloadHelper.manifest)
                                }
                            }
                        }
                    }
                }

                // Create a media quality for each supported video track
                for (i in 0 until mappedTrackInfo.rendererCount) {
                    if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                        val groups = mappedTrackInfo.getTrackGroups(i)
                        for (groupIndex in 0 until groups.length) {
                            val group = groups[groupIndex]
                            for (trackIndex in 0 until group.length) {
                                val format = group.getFormat(trackIndex)
                                val frameRate = format.frameRate
                                // A frame rate of -1 means the frame rate is unknown, so such
                                // tracks are still offered. Known rates of 1 fps or less are
                                // skipped.
                                if (mappedTrackInfo.getTrackSupport(i, groupIndex, trackIndex) == C.FORMAT_HANDLED
                                    && (frameRate > 1.0f || frameRate == -1.0f)
                                ) {
                                    // Each video quality's size is the shared audio and text total
                                    // plus that video track. For example, audio and text of 3 plus
                                    // a video track of 20 gives 23.
                                    val bitrateEstimate =
                                        smallestMediaSizeMb + estimatedBitrateMb(format, downloadHelper.manifest)

                                    val quality: DownloadQuality = qualityFor(format)
                                    // The helper is not released on this path, because each
                                    // quality keeps it for startDownload.
                                    val downloadQualityParameters = MyDownloadQualityParameters(i, groupIndex, trackIndex, downloadHelper)
                                    mediaQualities.add(DownloadMediaQuality(quality, bitrateEstimate, downloadQualityParameters))
                                }
                            }
                        }
                    }
                }

                // Deduplicate qualities with the same quality name
                @Suppress("SpellCheckingInspection")
                val deduplicatedMediaQualities = mediaQualities.groupBy<DownloadMediaQuality, DownloadQuality> { it.quality }
                    .values.mapNotNull { it.maxByOrNull { mediaQuality -> mediaQuality.sizeInMo } }
                    .sortedWith(compareBy { it.sizeInMo })

                val dedupeResult = DownloadMediaQualities()
                dedupeResult.addAll(deduplicatedMediaQualities)

                liveData.postValue(Resource(dedupeResult))
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                liveData.postValue(Resource(DownloadException(DownloadExceptionType.PREPARE_ERROR, e)))
            }
        })

        // Set the value to loading only after having set the callback
        liveData.postValue(Resource(DownloadMediaQualities().also{ it.add(DownloadMediaQuality(DownloadQuality.LOADING)) }))

        return liveData
    }

    @AnyThread
    override fun removeDownloadByStream(profile: DownloadConfig, mediaStream: MediaStream) {
        try {
            DownloadService.sendRemoveDownload(context, downloadServiceClass, getDownloadId(mediaStream) ?:
                throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM, "removeDownload error on $mediaStream"), true)
        } catch (_: Exception) {
        }
    }

    @WorkerThread
    override fun listDownloads(profile: DownloadConfig): List<DownloadInfo> {
        syncDownloads()
        // The sync runs before the profile check, so mediaDownloads is refreshed even when this
        // throws.
        if(profile != DownloadConfig.shared) {
            TODO("Phase 2: manage profile")
        }
        return mediaDownloads
    }

    override fun isIdle(): Boolean = downloadManager.isIdle

    @UiThread
    override fun observeDownload(profile: DownloadConfig, downloadId: String): LiveData<Resource<DownloadInfo, DownloadException>> {
        // The lambda runs only for an id with no LiveData yet, so only a new observer triggers a
        // refresh.
        return liveDataByDownloadId.getOrPut(downloadId) {
            scheduleRefresh()
            MutableLiveData()
        }
    }

    @AnyThread
    override fun startDownloadLiveData(
        profile: DownloadConfig,
        mediaStream: MediaStream,
        qualityToDownload: DownloadMediaQuality
    ): LiveData<Resource<DownloadInfo, DownloadException>> {
        val downloadId = getDownloadId(mediaStream)
        // An invalid stream gets a LiveData that is never registered, so it only ever holds this
        // error.
        if(downloadId == null) {
            val liveData = MutableLiveData<Resource<DownloadInfo, DownloadException>>()
            liveData.postValue(Resource(DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM, "Bad media stream $mediaStream")))
            return liveData
        } else {
            // Registered before the download starts, so later syncs can post progress into this
            // same LiveData.
            val liveData = liveDataByDownloadId.getOrPut(downloadId) {
                MutableLiveData()
            }
            try {
                val mediaDownload = this.startDownload(profile, mediaStream, qualityToDownload)
                liveData.postValue(Resource(mediaDownload))
            } catch (e: DownloadException) {
                liveData.postValue(Resource(e))
            }

            return liveData
        }
    }

    @AnyThread
    override fun setRequirements(restrictions: DownloadRestrictions) {
        val requirements = restrictions.toRequirements()
        try {
            DownloadService.sendSetRequirements(context, downloadServiceClass, requirements, true)
        } catch (_: Exception) {}
    }

    @AnyThread
    override fun stopDownload(profile: DownloadConfig, mediaDownload: DownloadInfo) {
        try {
            // Any stop reason other than STOP_REASON_NONE keeps the download stopped until
            // resumeDownload clears it.
            DownloadService.sendSetStopReason(
                context, downloadServiceClass,
                getDownloadId(mediaDownload.media ?: throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM,
                    "stopDownload error on $mediaDownload")) ?: throw DownloadException(DownloadExceptionType.BAD_MEDIA_STREAM,
                    "stopDownload error on $mediaDownload"),
                1, true)
        } catch (_: Exception) {
        }
    }
}
