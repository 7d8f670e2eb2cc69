/*
 * Loads the prospect home data from the CMS data service and exposes the result, success or error,
 * through one LiveData that the screen observes.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.cms.CmsError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.cms.dataservice.CmsDataService
import com.dalrera.android.sport.cms.model.homeprospect.HomeData
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class ProspectViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        private val LOG = LoggerFactory.getLogger(ProspectViewModel::class.java)

    }

    private val dataService : CmsDataService = (application as RmcSportApplication).appComponent.cmsDataService()

    private val homeLiveData: MutableLiveData<DataResult<HomeData, DataError<CmsError>>> = MutableLiveData()

    /**
     * Each call starts a new fetch on the Default dispatcher and returns the same LiveData at
     * once. postValue is used because the result arrives off the main thread. Calling this twice
     * posts two results to the same observers.
     */
    fun getHomeLiveData(): MutableLiveData<DataResult<HomeData, DataError<CmsError>>> {

        CoroutineScope(Dispatchers.Default).launch {
            val homeData = dataService.getHomeData()
            homeLiveData.postValue(homeData)
        }
        return homeLiveData
    }
}
