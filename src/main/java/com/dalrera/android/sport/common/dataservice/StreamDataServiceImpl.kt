/*
 * Turns channels, restartable programs, discover items and non-linear content into playable stream
 * descriptions: either one DASH/Widevine MediaStream or a MediaStreamGroup holding every candidate
 * stream. Live and restart streams from the channel service go through toDrmMediaStreams with the
 * HD flag, which is read on each call, before reaching one of the two private builders. The
 * restart path needs the channel's startOverId, fetches a stream window from the channel service,
 * and derives playback offsets from that window's timestamps. Failures are reported as
 * RepositoryResults codes wrapped in DataResult.Failure.
 */
package com.dalrera.android.sport.common.dataservice

import android.content.Context
import android.net.Uri
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.ui.UiUtils
import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.sport.gaia.model.Discover
import com.dalrera.android.tv.live.dataservice.ChannelDataService
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.dalrera.android.tv.v2.model.AssetMetadata
import com.dalrera.android.tv.v2.model.DrmMediaStream
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.MediaStreamGroup
import app.extensions.toChannelItem
import kotlin.math.max
import org.slf4j.LoggerFactory
import repository.RepositoryResults
import app.sport.restart.SportRestartData

/**
 * Default Implementation for [StreamDataService]
 */
class StreamDataServiceImpl(
    private val liveChannelsDataService: ChannelDataService,
    private val isHdStreamForced: () -> Boolean,
    private val includePlayReady: Boolean
) : DataService {

    companion object {
        private val log = LoggerFactory.getLogger(StreamDataServiceImpl::class.java)
    }

    /**
     * Returns the first DASH+Widevine entry among the channel's converted live streams, or null
     * when there is none. Because isHdStreamForced is invoked here, a change to that setting takes
     * effect on the next call.
     */
    override fun getChannelAccess(channel: Channel): MediaStream? {
        val drmStreams = toDrmMediaStreams(channel.liveStreams, isHdStreamForced.invoke())
        return buildDashWidevineMedia(
            streamType = MediaStream.StreamType.LIVE,
            config = channel.toChannelItem(false),
            entitlementId = null,
            streams = drmStreams
        )
    }

    /**
     * Unlike getChannelAccess, this keeps every converted stream, minus PlayReady unless
     * includePlayReady is set. An empty converted list makes buildStreamModel return null, which
     * becomes a NoStream failure.
     */
    override fun getChannelStatus(channel: Channel): DataResult<SportRestartData, DataError<RepositoryResults>> {
        val drmStreams = toDrmMediaStreams(channel.liveStreams, isHdStreamForced.invoke())
        return buildStreamModel(
            streamType = MediaStream.StreamType.LIVE,
            config = channel.toChannelItem(false),
            entitlementId = null,
            streams = drmStreams
        )?.let {
            // Live: no offsets, no channel or program
            DataResult.Success(
                SportRestartData(
                    multiDrmMediaStream = it,
                    startOffsetMs = 0L,
                    endOffsetMs = 0L,
                    channel = null,
                    program = null,
                    hasEndBoundary = false
                )
            )
        } ?: DataResult.Failure(DataError.AppError(RepositoryResults.NoStream))
    }

    /**
     * A missing startOverId fails right away with ChannelIdMissing, before any request to the
     * channel service.
     */
    override suspend fun getProgramAccess(
        channel: Channel,
        program: Program
    ): DataResult<SportRestartData, DataError<RepositoryResults>> {
        // Restart requires the channel's start-over id
        val channelId = channel.startOverId ?: return DataResult.Failure(
            DataError.AppError(
                RepositoryResults.ChannelIdMissing
            )
        )

        // A program that is live now is requested without an end time, so the window stays open. A
        // finished program is bounded by its end date.
        val dataStreams = liveChannelsDataService.restartStreams(
            channelId,
            program.startDateMs,
            if (program.isLiveNow) null else program.endDateMs
        )

        return when (dataStreams) {
            is DataResult.Success -> {
                val isProgramLive = program.isLiveNow
                val drmStreams = toDrmMediaStreams(
                    dataStreams.result.streams,
                    isHdStreamForced.invoke()
                )

                // The entitlement id is set only for finished programs. Live restarts leave it
                // unset.
                buildStreamModel(
                    streamType = MediaStream.StreamType.LIVE_RESTART,
                    config = channel.toChannelItem(true),
                    entitlementId = if (isProgramLive) null else "VIRTUAL_ENTITLEMENT_RESTART_NOT_LIVE",
                    streams = drmStreams
                )?.let {
                    // Calculate offsets to start playback
                    val startOffset = max(program.startDateMs - dataStreams.result.startTs, 0L)
                    // Offsets trim the server window down to the program and never go below 0.
                    // Example: startTs 1,000,000 and program start 1,060,000 give startOffset
                    // 60,000 ms. For a finished program, endTs 1,900,000 and program end 1,840,000
                    // give endOffset 60,000 ms. A live program always has endOffset 0.
                    val endOffset = if (isProgramLive) 0L else max(
                        dataStreams.result.endTs - program.endDateMs, 0L
                    )
                    // hasEndBoundary is true only when the program has ended, matching the bounded
                    // request made above.
                    DataResult.Success(
                        SportRestartData(
                            multiDrmMediaStream = it,
                            startOffsetMs = startOffset,
                            endOffsetMs = endOffset,
                            channel = channel,
                            program = program,
                            hasEndBoundary = !isProgramLive
                        )
                    )
                } ?: DataResult.Failure(DataError.AppError(RepositoryResults.NoStream))
            }
            is DataResult.Failure -> {
                // App-level errors from the channel service are wrapped in RepositoryResults.Live,
                // keeping the original code. Every other error kind collapses to Unknown.
                when (val error = dataStreams.error) {
                    is DataError.AppError -> {
                        DataResult.Failure(
                            DataError.AppError(
                                RepositoryResults.Live(
                                    error.appError
                                )
                            )
                        )
                    }
                    else -> {
                        DataResult.Failure(DataError.AppError(RepositoryResults.Unknown))
                    }
                }
            }
        }
    }

    /**
     * Picks the landscape or portrait stream list by the current screen orientation. These streams
     * skip toDrmMediaStreams, so no HD URL swap is applied, and no asset metadata is attached to
     * the group.
     */
    override suspend fun getDiscoverAccess(
        context: Context,
        discover: Discover
    ): DataResult<MediaStreamGroup, DataError<RepositoryResults>> {
        val drmStreams = if (UiUtils.isLandscape(context)) discover.streamList else discover.portraitStreamList

        return buildStreamModel(
            streamType = MediaStream.StreamType.REPLAY,
            config = null,
            entitlementId = null,
            streams = drmStreams
        )?.let {
            DataResult.Success(it)
        } ?: DataResult.Failure(DataError.AppError(RepositoryResults.NoStream))
    }

    /**
     * A Movie is accepted only when its context equals "replay", ignoring case; otherwise the
     * result is ContextNotReplay. A Discover item has no context check. In both cases the first
     * DASH+Widevine stream is chosen, and NoStream is returned when none exists.
     */
    override suspend fun getNonLinearAccess(content: RmcSportNonLinearMediaContent): DataResult<MediaStream, DataError<RepositoryResults>> {
        return when (content) {
            is RmcSportNonLinearMediaContent.Movie -> {
                val context = content.movie.context
                val streamType = when {
                    "replay".equals(context, ignoreCase = true) -> MediaStream.StreamType.REPLAY
                    else -> null
                }

                streamType?.let {
                    val streams = content.movie.streams
                    // An empty list is rejected before building, giving the same NoStream failure
                    // the builder's null would produce.
                    if (streams.isEmpty()) {
                        DataResult.Failure(DataError.AppError(RepositoryResults.NoStream))
                    } else {
                        buildDashWidevineMedia(
                            streamType = it,
                            config = content,
                            entitlementId = null,
                            streams = streams
                        )?.let {
                            DataResult.Success(it)
                        } ?: DataResult.Failure(DataError.AppError(RepositoryResults.NoStream))
                    }
                } ?: DataResult.Failure(DataError.AppError(RepositoryResults.ContextNotReplay))
            }
            is RmcSportNonLinearMediaContent.Discover -> {
                val streams = content.discoverVideo.streamList

                buildDashWidevineMedia(
                    streamType = MediaStream.StreamType.REPLAY,
                    config = content,
                    entitlementId = null,
                    streams = streams
                )?.let {
                    DataResult.Success(it)
                } ?: DataResult.Failure(DataError.AppError(RepositoryResults.NoStream))
            }
        }
    }

    /**
     * Follows the same branching as getNonLinearAccess, but returns a group of all streams instead
     * of a single DASH+Widevine one.
     */
    override suspend fun getNonLinearStatus(content: RmcSportNonLinearMediaContent): DataResult<MediaStreamGroup, DataError<RepositoryResults>> {
        return when (content) {
            is RmcSportNonLinearMediaContent.Movie -> {

                val context = content.movie.context
                val streamType = when {
                    "replay".equals(context, ignoreCase = true) -> MediaStream.StreamType.REPLAY
                    else -> null
                }

                streamType?.let {
                    val streams = content.movie.streams
                    if (streams.isEmpty()) {
                        DataResult.Failure(DataError.AppError(RepositoryResults.NoStream))
                    } else {
                        buildStreamModel(
                            streamType = it,
                            config = content,
                            entitlementId = null,
                            streams = streams
                        )?.let {
                            DataResult.Success(it)
                        } ?: DataResult.Failure(DataError.AppError(RepositoryResults.NoStream))
                    }
                } ?: DataResult.Failure(DataError.AppError(RepositoryResults.ContextNotReplay))
            }
            is RmcSportNonLinearMediaContent.Discover -> {
                val streams = content.discoverVideo.streamList

                buildStreamModel(
                    streamType = MediaStream.StreamType.REPLAY,
                    config = content,
                    entitlementId = null,
                    streams = streams
                )?.let {
                    DataResult.Success(it)
                } ?: DataResult.Failure(DataError.AppError(RepositoryResults.NoStream))

            }
        }
    }

    /**
     * Makes the same restart request as getProgramAccess but returns only the single DASH+Widevine
     * stream and computes no offsets. A missing startOverId or any failure from the channel
     * service yields null.
     */
    override suspend fun getCurrentProgramState(channel: Channel, program: Program): MediaStream? {
        val channelId = channel.startOverId ?: return null

        val dataStreams = liveChannelsDataService.restartStreams(
            channelId,
            program.startDateMs,
            if (program.isLiveNow) null else program.endDateMs
        )

        if (dataStreams is DataResult.Success) {
            val isProgramLive = program.isLiveNow
            val drmStreams = toDrmMediaStreams(
                dataStreams.result.streams,
                isHdStreamForced.invoke()
            )
            return buildDashWidevineMedia(
                streamType = MediaStream.StreamType.LIVE_RESTART,
                config = channel.toChannelItem(true),
                entitlementId = if (isProgramLive) null else "VIRTUAL_ENTITLEMENT_RESTART_NOT_LIVE",
                streams = drmStreams
            )
        } else {
            return null
        }
    }

    /**
     * Build the Media object to play
     */
    private fun buildDashWidevineMedia(
        streamType: MediaStream.StreamType,
        config: AssetMetadata?,
        entitlementId: String? = null,
        streams: List<DrmMediaStream>
    ): MediaStream? {
        // List order decides the winner. For example, [HLS/Widevine, DASH/PlayReady,
        // DASH/Widevine] picks the third entry.
        val stream = streams.firstOrNull { it.protocolType == MediaStream.Protocol.DASH && it.protectionType == MediaStream.Protection.WIDEVINE }
        return if (stream != null) {
            MediaStream.newBuilder()
                .setStreamType(streamType)
                .setProtocol(stream.protocolType)
                .setProtection(stream.protectionType)
                .setMediaUri(stream.streamUri.toString())
                .apply {
                    // Metadata and entitlement id are set only when non-null; otherwise the
                    // builder keeps whatever it has by default.
                    config?.let { setMediaContent(it) }
                    entitlementId?.let { setEntitlementId(it) }
                }
                .build()
        } else {
            null
        }
    }

    /**
     * Returns null for an empty input list, which callers turn into NoStream.
     */
    private fun buildStreamModel(
        streamType: MediaStream.StreamType,
        config: AssetMetadata?,
        entitlementId: String? = null,
        fallbackUri: Uri? = null,
        streams: List<DrmMediaStream>
    ): MediaStreamGroup? {
        return if (streams.isEmpty()) {
            null
        } else {
            // The emptiness check runs before this filter. So when includePlayReady is false, a
            // list holding only PlayReady streams yields a group with an empty stream list rather
            // than null.
            val finalStreams = if (includePlayReady) streams.toList() else streams.filter { it.protectionType != MediaStream.Protection.PLAYREADY }.toList()
            MediaStreamGroup.builder()
                .setStreamType(streamType)
                .setStreams(finalStreams)
                .apply {
                    config?.let { setAssetMetadata(it) }
                    entitlementId?.let { setEntitlementId(it) }
                    fallbackUri?.let { setFallbackUri(it) }
                }
                .build()
        }
    }
}
