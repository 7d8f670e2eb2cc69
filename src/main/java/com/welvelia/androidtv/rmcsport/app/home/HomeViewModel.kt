package com.welvelia.androidtv.rmcsport.app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.HomeContents
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import org.slf4j.LoggerFactory

/**
 * Data of the home rails: the home contents (rail titles), the tiles of a rail and the live
 * programs of the LIVE rail, all read from Gaia.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val LOG = LoggerFactory.getLogger(HomeViewModel::class.java)
    }

    private val dataService = (getApplication() as RmcSportApplication).appComponent.gaiaSportDataService()

    fun getHomeContents(): LiveData<DataResult<HomeContents, DataError<GaiaSportError>>> {
        return dataService.getHomeContents()
    }

    fun getCategoryTiles(category: MobileCategoryTile): LiveData<DataResult<List<MobileTile>, DataError<GaiaSportError>>> {
        return dataService.getTilesOfCategory(category)
    }

    fun getProgramsLiveData(): LiveData<DataResult<List<ProgramDetails>, DataError<GaiaSportError>>> {
        return dataService.getPrograms()
    }
}
