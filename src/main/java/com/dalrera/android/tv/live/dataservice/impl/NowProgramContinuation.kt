/*
 * Finds the program airing now on a channel, optionally updating the EPG first, and builds its
 * image URLs from the current version's urlImage.
 */
package com.dalrera.android.tv.live.dataservice.impl

import com.dalrera.android.tv.live.model.Program

internal suspend fun nowProgramContinuation(withUpdateEpg: Boolean, service: LiveEpgDataServiceImpl, channelEpgId: String): Program? {
    if (withUpdateEpg) {
        service.updateEpg(false)
    }

    val currentEpgVersionWsModel = service.accessCurrentEpgVersion()
    val now = System.currentTimeMillis()

    val programEntity = service.accessProgramDao().getProgramAtDate(channelEpgId, now)

    // Null when no stored program covers the current time on that channel.
    return programEntity?.toProgram(currentEpgVersionWsModel?.urlImage)
}
