/*
 * Exposes sport restart data as LiveData, either for a live channel or for a chosen program on it.
 * Both are fetched from the sport data service taken from the application's component, and each is
 * delivered as a single DataResult emission.
 */
package com.welvelia.androidtv.rmcsport.app.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.sport.restart.SportRestartData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import repository.RepositoryResults
import org.slf4j.LoggerFactory

class LiveViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast needs the running Application to be RmcSportApplication, otherwise building this
     * view model fails with ClassCastException.
     */
    private val dataService = (application as RmcSportApplication).appComponent.sportDataService()

    fun getLiveChannelRestartData(liveChannel: Channel): LiveData<DataResult<SportRestartData, DataError<RepositoryResults>>> {
        // Each call builds a new LiveData whose block runs once it gains an active observer, so
        // every call makes its own request.
        return liveData {
            emit(dataService.getChannelStatus(liveChannel))
        }
    }

    fun getRestartChannelRestartData(liveChannel: Channel, selectedProgram: Program): LiveData<DataResult<SportRestartData, DataError<RepositoryResults>>> {
        return liveData {
            emit(dataService.getProgramAccess(liveChannel, selectedProgram))
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(LiveViewModel::class.java)
    }
}
