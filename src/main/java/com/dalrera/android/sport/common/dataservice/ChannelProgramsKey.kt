package com.dalrera.android.sport.common.dataservice

/**
 * Channel and dates identifying a list of programs
 */
data class ChannelProgramsKey(
    val channelServiceId: String, val startDateMs: Long, val endDateMs: Long
) {

    /**
     * No separator between parts: ("abc", 12, 34) gives "abc1234".
     */
    fun toKey(): String {
        return channelServiceId + startDateMs + endDateMs
    }

}
