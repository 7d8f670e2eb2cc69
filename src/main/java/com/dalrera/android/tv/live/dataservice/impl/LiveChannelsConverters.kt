/*
 * Converts nullable web-service channel models into database entities, and entities into domain
 * models. Stream and TV-config web-service models are also mapped straight to domain types. Each
 * converter that needs key fields returns null when any of them is missing. The list conversions
 * use mapNotNull, so an incomplete image, stream or config entry is dropped and the rest of the
 * channel or config is kept. A stream with no DRM gets the fixed UNKNOWN_DRM label. Converters
 * from entities to domain models return non-null results, because the entities already hold the
 * required fields.
 */
package com.dalrera.android.tv.live.dataservice.impl

import com.dalrera.android.tv.live.database.entity.ChannelImagesEntity
import com.dalrera.android.tv.live.database.entity.ChannelStreamEntity
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.LiveImage
import com.dalrera.android.tv.live.model.LiveStream
import com.dalrera.android.tv.live.model.RestartStreams
import com.dalrera.android.tv.live.model.TimeShiftStreams
import com.dalrera.android.tv.live.model.TvChannelsConfig
import com.dalrera.android.tv.live.model.TvConfig
import com.dalrera.android.tv.live.ws.channels.model.ChannelStreamWsModel
import com.dalrera.android.tv.live.ws.channels.model.ChannelWsModel
import com.dalrera.android.tv.live.ws.channels.model.RestartStreamsWsModel
import com.dalrera.android.tv.live.ws.channels.model.TimeShiftStreamsWsModel
import com.dalrera.android.tv.live.ws.channels.model.TvChannelsConfigWsModel
import com.dalrera.android.tv.live.ws.channels.model.TvConfigWsModel
import com.dalrera.android.tv.live.ws.model.ImageWsModel
import entity.ChannelEntity
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val log: Logger = LoggerFactory.getLogger("LiveChannelsConverters")

/**
 * Returns null unless both url and type are set. toChannelEntity collects images with mapNotNull,
 * so an image missing either field is left out of the channel.
 */
internal fun ImageWsModel.toChannelImagesEntity(): ChannelImagesEntity? {
    return if (url != null && type != null) {
        ChannelImagesEntity(
            type = type!!,
            url = url!!,
        )
    } else {
        null
    }
}

private fun ChannelImagesEntity.toLiveImage(): LiveImage {
    return LiveImage(
        type = type,
        url = url,
    )
}

/**
 * Only format and url are required. A missing drm becomes UNKNOWN_DRM. Bitrate, definition and the
 * CAS fields are copied as they are, including nulls.
 */
internal fun ChannelStreamWsModel.toChannelStreamEntity(): ChannelStreamEntity? {
    return if (format != null && url != null) {
        ChannelStreamEntity(
            url = url!!,
            drm = drm ?: UNKNOWN_DRM,
            format = format!!,
            bitrate = bitrate,
            definition = definition,
            casId = casId,
            casProvider = casProvider,
            casServiceId = casServiceId,
        )
    } else {
        null
    }
}

private fun ChannelStreamEntity.toLiveStream(): LiveStream {
    return LiveStream(
        drm = drm,
        format = format,
        url = url,
        bitrate = bitrate,
        definition = definition,
        casId = casId,
        casProvider = casProvider,
        casServiceId = casServiceId,
    )
}

/**
 * Returns null unless serviceId, uniqueTvServiceId, epgId and name are all present.
 * uniqueTvServiceId becomes id, name becomes title, and zappingId becomes number. canCast is true
 * only when restrictions exist and chromecast is explicitly false; null restrictions give false.
 * isUhd checks minResolution against 2160: 2160 gives true, 1080 gives false, and a missing value
 * gives false. Each aff flag defaults to false when aff or the flag is absent.
 */
internal fun ChannelWsModel.toChannelEntity(): ChannelEntity? {
    return if (serviceId != null && uniqueTvServiceId != null && epgId != null && name != null) {
        ChannelEntity(
            serviceId = serviceId!!,
            id = uniqueTvServiceId!!,
            epgId = epgId!!,
            isAccess = access,
            canCast = restrictions?.chromecast == false,
            isUhd = restrictions?.minResolution?.let { it >= 2160 } ?: false,
            isNpvr = npvr,
            npvrIdField = npvrId,
            isAdult = isAdult,
            isStartOver = startOver,
            startOverId = startOverId,
            isTimeShift = timeShift,
            timeShiftId = timeShiftId,
            isSessionControlled = isLimited,
            isStreamAvailable = streamAvailable,
            streams = streams.mapNotNull { item -> item.toChannelStreamEntity() },
            title = name!!,
            description = description,
            number = zappingId,
            categories = categories,
            images = images.mapNotNull { item -> item.toChannelImagesEntity() },
            replayCatalogId = replayCatalogId,
            isFast = isFast,
            regionCode = region?.code,
            thirdPartyApplicationId = thirdPartyApplication?.id,
            isAffOnNpvr = aff?.npvr ?: false,
            isAffOnTimeShift = aff?.timeShift ?: false,
            isAffOnStartOver = aff?.startOver ?: false,
        )
    } else {
        null
    }
}

/**
 * Copies the fields across and renames npvrIdField to npvrId, streams to liveStreams and the
 * isAffOn flags to hasAffOn. Images and streams use plain map, because entity items already hold
 * the fields their domain types need.
 */
internal fun ChannelEntity.toChannel(): Channel {
    return Channel(
        serviceId = serviceId,
        id = id,
        epgId = epgId,
        isAccess = isAccess,
        canCast = canCast,
        isUhd = isUhd,
        isNpvr = isNpvr,
        npvrId = npvrIdField,
        isAdult = isAdult,
        isStartOver = isStartOver,
        startOverId = startOverId,
        isTimeShift = isTimeShift,
        timeShiftId = timeShiftId,
        isSessionControlled = isSessionControlled,
        isStreamAvailable = isStreamAvailable,
        title = title,
        description = description,
        number = number,
        categories = categories,
        images = images.map { item -> item.toLiveImage() },
        replayCatalogId = replayCatalogId,
        liveStreams = streams.map { item -> item.toLiveStream() },
        isFast = isFast,
        regionCode = regionCode,
        thirdPartyApplicationId = thirdPartyApplicationId,
        hasAffOnNpvr = isAffOnNpvr,
        hasAffOnTimeShift = isAffOnTimeShift,
        hasAffOnStartOver = isAffOnStartOver,
    )
}

/**
 * Applies the same required-field and DRM rules as toChannelStreamEntity, but builds the domain
 * LiveStream directly without an entity. The restart and time-shift conversions below use it.
 */
internal fun ChannelStreamWsModel.toLiveStream(): LiveStream? {
    return if (format != null && url != null) {
        LiveStream(
            drm = drm ?: UNKNOWN_DRM,
            format = format!!,
            url = url!!,
            bitrate = bitrate,
            definition = definition,
            casId = casId,
            casProvider = casProvider,
            casServiceId = casServiceId,
        )
    } else {
        null
    }
}

/**
 * Streams missing format or url are dropped. The surviving list is copied into a new mutable list,
 * and the start and end timestamps pass through unchanged.
 */
internal fun RestartStreamsWsModel.toRestartStreams(): RestartStreams {
    return RestartStreams(
        streams = streams.mapNotNull { it.toLiveStream() }.toMutableList(),
        startTs = startTimestamp,
        endTs = endTimestamp,
    )
}

/**
 * Mirrors toRestartStreams for time-shift windows, with the same stream filtering and timestamp
 * copying.
 */
internal fun TimeShiftStreamsWsModel.toTimeShiftStreams(): TimeShiftStreams {
    return TimeShiftStreams(
        streams = streams.mapNotNull { it.toLiveStream() }.toMutableList(),
        startTs = startTimestamp,
        endTs = endTimestamp,
    )
}

/**
 * Needs epgId, serviceId and score. If any is null, the entry is null and toTvConfig drops it.
 */
internal fun TvChannelsConfigWsModel.toTvChannelsConfig(): TvChannelsConfig? {
    return if (epgId != null && serviceId != null && score != null) {
        TvChannelsConfig(
            epgId = epgId!!,
            serviceId = serviceId!!,
            score = score!!,
        )
    } else {
        null
    }
}

/**
 * Never returns null. Missing department code, department name or zip code become empty strings
 * instead of rejecting the config, and channel entries lacking required fields are filtered out.
 */
internal fun TvConfigWsModel.toTvConfig(): TvConfig {
    return TvConfig(
        departmentCode = departmentCode.orEmpty(),
        departmentName = departmentName.orEmpty(),
        zipCode = zipCode.orEmpty(),
        tvChannels = tvChannels.mapNotNull { it.toTvChannelsConfig() },
    )
}

/**
 * The DRM value given by both stream converters when the web-service stream has no drm field.
 */
private const val UNKNOWN_DRM = "unknown"
