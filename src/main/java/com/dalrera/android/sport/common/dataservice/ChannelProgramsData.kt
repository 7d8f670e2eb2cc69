package com.dalrera.android.sport.common.dataservice

import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program

/**
 * Programs of a channel
 */
data class ChannelProgramsData(val channel: Channel, val programs: List<Program>)
