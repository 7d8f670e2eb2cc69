/*
 * Supplies the TV guide screen with data from three services taken off the application's
 * component. The sport EPG cache provides a per-channel program flow, and the program data service
 * provides its cached last-update time as one-shot LiveData. The Gaia service provides details for
 * a single program. Construction also launches updateEpg(true) on the main dispatcher, so an EPG
 * update starts as soon as the view model exists.
 */
package com.welvelia.androidtv.rmcsport.app.guide

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.common.dataservice.SportEpgCacheDataService
import com.dalrera.android.sport.common.dataservice.ChannelProgramsData
import com.dalrera.android.sport.gaia.dataservice.GaiaSportDataService
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.dalrera.android.tv.live.dataservice.ProgramDataService
import com.dalrera.android.tv.live.dataservice.impl.LiveEpgDataServiceImpl
import com.dalrera.android.tv.live.model.Channel
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class GuideViewModel(application: Application) : AndroidViewModel(application) {

    private val channelDataService: ProgramDataService
    private val sportDataService: SportEpgCacheDataService
    private val gaiaDataService: GaiaSportDataService

    init {
        // The application must be an RmcSportApplication, otherwise construction throws
        // ClassCastException.
        val app = application as RmcSportApplication
        channelDataService = app.appComponent.programDataService
        sportDataService = app.appComponent.sportEpgCache
        gaiaDataService = app.appComponent.gaiaDataService

        // The scope is not tied to the view model, and the cast requires the program data service
        // to be a LiveEpgDataServiceImpl.
        CoroutineScope(Dispatchers.Main).launch {
            (channelDataService as LiveEpgDataServiceImpl).updateEpg(true)
        }
    }

    fun observeChannelPrograms(channels: List<Channel>, startTimestamp: Long, endTimestamp: Long): Flow<ChannelProgramsData> {
        return sportDataService.getAllChannelsProgramsFlow(channels, startTimestamp, endTimestamp)
    }

    fun getLastProgramEndDate(): LiveData<Long?> {
        // The builder runs its block when the LiveData gets an active observer and emits the
        // cached value once.
        return liveData {
            emit(channelDataService.getCachedLastUpdateTime())
        }
    }

    fun getProgramDetails(programId: String): LiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>> {
        return gaiaDataService.getProgramDetails(programId)
    }
}
