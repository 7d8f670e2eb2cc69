/*
 * Keeps the home screen's channel list and publishes the selected channel, with an optional
 * program, as a LiveData pair. The init block takes the services from the application's component,
 * and most getters forward to them as LiveData or Flow. A requested channel service id may arrive
 * before or after the channel list. Both setChannels and setPendingChannelServiceId therefore call
 * selectPendingChannel, which posts the match once both are present and then clears the id. Rights
 * checks combine calls on the rights service with two UHD grant flags.
 */
package com.welvelia.androidtv.rmcsport.app.home

import android.app.Application
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dalrera.android.sport.common.dataservice.AuthenticationDataService
import com.dalrera.android.sport.common.dataservice.ChannelProgramsData
import com.dalrera.android.sport.common.dataservice.RightsDataService
import com.dalrera.android.sport.common.dataservice.SportEpgCacheDataService
import com.dalrera.android.tv.live.dataservice.ChannelDataService
import com.dalrera.android.tv.live.dataservice.ProgramDataService
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import rights.UhdRights

@StabilityInferred(parameters = 0)
class TvViewModel(application: Application) : AndroidViewModel(application) {

    private val channelRepository: ChannelDataService
    private val userRightsService: AuthenticationDataService
    private val rightsService: RightsDataService
    private val sportDataService: SportEpgCacheDataService

    private val liveProgramService: ProgramDataService

    /**
     * Holds the two UHD grant flags; this class only reads them, in isChannelAccessible.
     */
    private val userRightsFlags = UhdRights()

    /**
     * Service id that waits for a matching channel; it is reset to null only after a match is
     * posted.
     */
    private var pendingChannelServiceId : String? = null
    private var channels : List<Channel> = listOf()

    /**
     * Mutable source that is exposed read-only through channelProgramLiveData.
     */
    private val channelProgram = MutableLiveData<Pair<Channel, Program?>>()

    val channelProgramLiveData: LiveData<Pair<Channel, Program?>> = channelProgram

    init {
        // The cast requires the Application to be an RmcSportApplication, otherwise construction
        // fails with ClassCastException.
        val rmcApp = application as RmcSportApplication
        channelRepository = rmcApp.appComponent.channelDataService()
        liveProgramService = rmcApp.appComponent.programDataService()
        userRightsService = rmcApp.appComponent.authenticationDataService()
        sportDataService = rmcApp.appComponent.sportEpgCache

        rightsService = rmcApp.dataService
    }

    /**
     * Scans in list order and returns the first match, or null when nothing matches or no channels
     * have been set yet.
     */
    private fun findChannelByEpgId(epgId :String) : Channel? {
        return channels.firstOrNull { channel -> channel.epgId == epgId }
    }

    private fun findChannelByServiceId(serviceId :String) : Channel? {
        return channels.firstOrNull { channel -> channel.serviceIdValue == serviceId }
    }

    private fun selectPendingChannel() {
        // If no channel matches, the id stays pending, so a later setChannels call can still
        // select it.
        if (!TextUtils.isEmpty(pendingChannelServiceId) && channels.isNotEmpty()) {
            findChannelByServiceId(pendingChannelServiceId!!)?.also { channel ->
                pendingChannelServiceId = null
                postChannelProgram(channel)
            }
        }
    }

    fun getChannels() : LiveData<List<Channel>> {
        return channelRepository.getChannelsLiveData()
    }

    fun getCurrentProgram(channel: Channel) : Program? {
        return sportDataService.getNowProgram(channel)
    }

    fun getChannelProgramFlow(channel : Channel, time : Long) : Flow<Pair<Channel, Program?>> {
        // The flow is cold, so the program lookup runs each time it is collected rather than when
        // this method is called.
        return flow { emit(Pair(channel, liveProgramService.getProgramAt(channel.epgId, time))) }
    }

    fun getEventsFlow(channel : Channel, timeFrom : Long, timeTo: Long) : Flow<ChannelProgramsData> {
        return sportDataService.getChannelProgramsFlow(channel, timeFrom, timeTo)
    }

    fun getChannelProgramsFlow(channels : List<Channel>) : Flow<Pair<Channel, Program?>> {
        return sportDataService.getChannelsNowProgramFlow(channels)
    }

    fun getNowTvProgramLiveData(channel: Channel) : LiveData<Program?> {
        // The block runs when the LiveData becomes active and emits a single value.
        return liveData {
            emit(liveProgramService.getNowProgram(channel.epgId, true))
        }
    }

    @UiThread
    fun hasRights(): Boolean {
        return rightsService.isAuthenticated() && hasAccess()
    }

    @UiThread
    fun hasAccess(): Boolean {
        return rightsService.isAccessGranted()
    }

    @UiThread
    fun isFullyEntitled(): Boolean {
        // True only when the user is entitled, authenticated and granted access; hasRights already
        // includes the access check.
        return rightsService.isEntitled() && hasRights() && hasAccess()
    }

    fun refreshUserRights() {
        // Runs fire-and-forget on the IO dispatcher, so callers receive no result or completion
        // signal.
        CoroutineScope(Dispatchers.IO).launch {
            userRightsService.refreshActiveAccountData(true)
        }
    }

    fun setChannels(channels : List<Channel>) {
        // Copies the list, so later changes to the caller's list do not affect lookups.
        this.channels = ArrayList<Channel>(channels)
        selectPendingChannel()
    }

    fun setPendingChannelServiceId(channelServiceId : String) {
        pendingChannelServiceId = channelServiceId
        selectPendingChannel()
    }

    fun postChannelProgram(channel : Channel, program : Program? = null) {
        // Assigning value directly must happen on the main thread, because LiveData rejects
        // setValue from other threads.
        channelProgram.value = Pair(channel, program)
    }

    fun selectChannelByEpgId(channelEpgId : String) {
        // An unknown epg id leaves the current selection unchanged.
        findChannelByEpgId(channelEpgId)?.also { channel ->
            postChannelProgram(channel)
        }
    }

    // UHD channels need one of the two UHD grants
    fun isChannelAccessible(channel: Channel): Boolean {
        // A restricted service id always gives false. An unrestricted non-UHD channel gives true.
        // An unrestricted UHD channel gives true only when either grant flag is set.
        return !rightsService.isChannelRestricted(channel.serviceIdValue) && (!channel.isUhd || userRightsFlags.primaryGrant || userRightsFlags.secondaryGrant)
    }

    companion object {
        private val log = LoggerFactory.getLogger(TvViewModel::class.java)
    }
}
