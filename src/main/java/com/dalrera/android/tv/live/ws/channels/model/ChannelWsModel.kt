/*
 * Models one channel as decoded from the web service with kotlinx.serialization. Every property
 * has a default, so a key missing from the payload yields an empty list, null, false, or -1
 * instead of a decoding error.
 */
package com.dalrera.android.tv.live.ws.channels.model

import com.dalrera.android.tv.live.ws.model.ImageWsModel
import kotlinx.serialization.Serializable

/**
 * The generated serializer expects JSON keys matching these property names, so renaming one
 * changes its key. A zappingId of -1 may simply mean the key was absent.
 */
@Serializable
internal data class ChannelWsModel(
    val categories: List<String> = emptyList(),
    val uniqueTvServiceId: String? = null,
    val images: List<ImageWsModel> = emptyList(),
    val name: String? = null,
    val epgId: String? = null,
    val replayCatalogId: String? = null,
    val zappingId: Int = -1,
    val serviceId: String? = null,
    val description: String? = null,
    val restrictions: RestrictionsWsModel? = null,
    val access: Boolean = false,
    val activationUrl: String? = null,
    val accessBy: String? = null,
    val startOver: Boolean = false,
    val npvr: Boolean = false,
    val npvrId: String? = null,
    val isAdult: Boolean = false,
    val streamAvailable: Boolean = false,
    val streams: List<ChannelStreamWsModel> = emptyList(),
    val startOverId: String? = null,
    val isLimited: Boolean = false,
    val timeShift: Boolean = false,
    val timeShiftId: String? = null,
    val isFast: Boolean = false,
    val region: ChannelRegionWsModel? = null,
    val thirdPartyApplication: ChannelThirdPartyApplicationWsModel? = null,
    val aff: AntiFastForwardWsModel? = null
)
