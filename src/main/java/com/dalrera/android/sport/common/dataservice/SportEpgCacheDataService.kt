/*
 * Caches EPG data from a ProgramDataService in memory, both per channel and time window and as one
 * current program per channel. Each flow is cold, so every collection first runs
 * checkLastEpgUpdate, which drops the window cache when the source reports newer data. It then
 * serves each channel from cache or fetches and stores the result. The window cache and the
 * now-program cache are separate maps; nowPrograms is never cleared, and an entry is replaced only
 * after its program has ended.
 */
package com.dalrera.android.sport.common.dataservice

import androidx.collection.ArrayMap
import com.dalrera.android.tv.live.dataservice.ProgramDataService
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.slf4j.LoggerFactory
import java.util.Date

class SportEpgCacheDataService(private val liveEpgDataService: ProgramDataService) {

    /**
     * Source update time seen at the previous check; it is null before the first check and after
     * resetCache, which makes the next check clear the cache.
     */
    private var lastEpgUpdate: Date? = null

    /**
     * Keyed by the string from ChannelProgramsKey, so one channel holds a separate entry for every
     * distinct start and end pair.
     */
    private var channelPrograms: MutableMap<String, ChannelProgramsData> = ArrayMap()

    private var nowPrograms: MutableMap<Channel, Program> = HashMap()

    /**
     * Clears the window cache when either time is missing or the source is newer: stored 1000 and
     * fetched 1000 keeps it, while fetched 2000 clears it. Because null is stored when the source
     * has no time, every later check clears again.
     */
    private suspend fun checkLastEpgUpdate() {
        val lastUpdate = liveEpgDataService.getLastUpdateTime()?.let { Date(it) }
        if (lastEpgUpdate == null || lastUpdate == null || lastUpdate.after(lastEpgUpdate)) {
            channelPrograms = ArrayMap()
        }

        lastEpgUpdate = lastUpdate
    }

    fun getAllChannelsProgramsFlow(
        channels: List<Channel>,
        startMs: Long,
        endMs: Long
    ): Flow<ChannelProgramsData> {
        return flow {
            checkLastEpgUpdate()
            channels.forEach { channel ->
                val programsKey = ChannelProgramsKey(
                    channel.serviceIdValue,
                    startMs,
                    endMs
                ).toKey()
                // Entries are looked up by serviceIdValue but fetched by epgId; emissions follow
                // the order of the channels list.
                val channelProgramsData: ChannelProgramsData = if (channelPrograms.containsKey(programsKey)) {
                    channelPrograms[programsKey]!!
                } else {
                    val programs =
                        liveEpgDataService.getProgramsInRange(channel.epgId, startMs, endMs)

                    val channelProgramsData = ChannelProgramsData(
                        channel,
                        programs
                    )

                    channelPrograms[programsKey] = channelProgramsData
                    channelProgramsData
                }
                emit(channelProgramsData)
            }
        }
    }

    fun getNowProgram(
        channel: Channel
    ): Program? {
        return nowPrograms[channel]
    }

    fun getChannelProgramsFlow(
        channel: Channel,
        startMs: Long,
        endMs: Long
    ): Flow<ChannelProgramsData> {
        return flow {
            checkLastEpgUpdate()
            val programsKey = ChannelProgramsKey(
                channel.serviceIdValue,
                startMs,
                endMs
            ).toKey()
            val channelProgramsData: ChannelProgramsData = if (channelPrograms.containsKey(programsKey)) {
                channelPrograms[programsKey]!!
            } else {
                val programs =
                    liveEpgDataService.getProgramsInRange(channel.epgId, startMs, endMs)

                val channelProgramsData = ChannelProgramsData(
                    channel,
                    programs
                )

                channelPrograms[programsKey] = channelProgramsData
                channelProgramsData
            }
            emit(channelProgramsData)
        }
    }

    fun getChannelsNowProgramFlow(
        channels: List<Channel>
    ): Flow<Pair<Channel, Program?>> {
        return flow {
            checkLastEpgUpdate()

            channels.forEach { channel ->
                var nowProgram = nowPrograms[channel]
                val now = System.currentTimeMillis()

                // A cached program is reused until the current time passes its end time; at
                // exactly its end it still counts as current.
                if (nowProgram != null && nowProgram.endDateMsValue >= now) {
                    emit(channel to nowProgram)
                } else {
                    // Asks for the zero-length range at the current time and takes only the first
                    // result; a null result is emitted but not cached, so it is fetched again on
                    // the next collection.
                    nowProgram =
                        liveEpgDataService.getProgramsInRange(channel.epgId, now, now).firstOrNull()
                    // Cache now program for future use
                    if (nowProgram != null) {
                        nowPrograms[channel] = nowProgram
                    }
                    emit(channel to nowProgram)
                }
            }
        }
    }

    /**
     * Leaves nowPrograms untouched.
     */
    fun resetCache() {
        lastEpgUpdate = null
        channelPrograms = ArrayMap()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SportEpgCacheDataService::class.java)
    }
}
