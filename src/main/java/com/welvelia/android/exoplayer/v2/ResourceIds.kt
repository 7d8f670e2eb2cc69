package com.welvelia.android.exoplayer.v2

/**
 * Resource ids of the player library, under the names its code reads.
 */
object ResourceIds {

    object Strings {
        @JvmField val adBreakCountFormat = R.string.adBreakCountFormat
        @JvmField val adBreakType = R.string.adBreakType
        @JvmField val adBreakValueFormat = R.string.adBreakValueFormat
        @JvmField val adCountTypeSuffix = R.string.adCountTypeSuffix
        @JvmField val adDurationTypeSuffix = R.string.adDurationTypeSuffix
        @JvmField val adItemDurationFormat = R.string.adItemDurationFormat
        @JvmField val adItemDurationTypeSuffix = R.string.adItemDurationTypeSuffix
        @JvmField val adLoadTypeFormat = R.string.adLoadTypeFormat
        @JvmField val apiV1 = R.string.apiV1
        @JvmField val apiV2 = R.string.apiV2
        @JvmField val bitrateBps = R.string.bitrateBps
        @JvmField val bitrateKbps = R.string.bitrateKbps
        @JvmField val bitrateMbps = R.string.bitrateMbps
        @JvmField val defaultAdBreakKey = R.string.defaultAdBreakKey
        @JvmField val defaultPositionKey = R.string.defaultPositionKey
        @JvmField val defaultUserError = R.string.defaultUserError
        @JvmField val envLegacyProd = R.string.envLegacyProd
        @JvmField val envPreprod = R.string.envPreprod
        @JvmField val envProd = R.string.envProd
        @JvmField val exceptionKeyFormat = R.string.exceptionKeyFormat
        @JvmField val kvErrorDetails = R.string.kvErrorDetails
        @JvmField val kvExceptionMessage = R.string.kvExceptionMessage
        @JvmField val kvInternalError = R.string.kvInternalError
        @JvmField val kvTimeOffset = R.string.kvTimeOffset
        @JvmField val midroll = R.string.midroll
        @JvmField val preroll = R.string.preroll
        @JvmField val userErrorKeyFormat = R.string.userErrorKeyFormat
    }

    object string {
        @JvmField val ads_event_key_timeout = R.string.ads_event_key_timeout
        @JvmField val ads_event_kv_timeout = R.string.ads_event_kv_timeout
        @JvmField val ads_event_type_separator = R.string.ads_event_type_separator
        @JvmField val ads_event_type_timeout_suffix = R.string.ads_event_type_timeout_suffix
        @JvmField val ads_event_value_timeout_range = R.string.ads_event_value_timeout_range
        @JvmField val ads_ws_env_legacy_prod = R.string.ads_ws_env_legacy_prod
        @JvmField val ads_ws_env_preprod = R.string.ads_ws_env_preprod
        @JvmField val ads_ws_env_prod = R.string.ads_ws_env_prod
        @JvmField val ads_ws_version_v1 = R.string.ads_ws_version_v1
        @JvmField val ads_ws_version_v2 = R.string.ads_ws_version_v2
        @JvmField val ssai_event_prefix_preprod = R.string.ssai_event_prefix_preprod
        @JvmField val ssai_event_prefix_prod = R.string.ssai_event_prefix_prod
        @JvmField val ssai_time_slot_invalid_key = R.string.ssai_time_slot_invalid_key
        @JvmField val ssai_time_slot_number_format_key = R.string.ssai_time_slot_number_format_key
        @JvmField val ssai_time_slot_value_format = R.string.ssai_time_slot_value_format
    }

    object ResourceIdsBlockP {
        @JvmField val adKpiType = R.string.adKpiType
        @JvmField val adKpiTypeSuffix = R.string.adKpiTypeSuffix
        @JvmField val noAdKpiKey = R.string.noAdKpiKey
        @JvmField val noAdKpiValue = R.string.noAdKpiValue
        @JvmField val vastDurationKvKey = R.string.vastDurationKvKey
        @JvmField val vastUrlErrorKey = R.string.vastUrlErrorKey
        @JvmField val vastUrlErrorType = R.string.vastUrlErrorType
    }

    object IdIds {
        @JvmField val isTablet = R.bool.isTablet
        @JvmField val isTv = R.bool.isTv
    }
}
