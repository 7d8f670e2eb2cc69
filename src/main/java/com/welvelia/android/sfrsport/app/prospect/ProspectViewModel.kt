package com.welvelia.android.sfrsport.app.prospect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.cms.CmsError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.cms.model.homeprospect.HomeData
import com.dalrera.android.sport.cms.model.offers.CmsOffersData
import com.welvelia.android.sfrsport.SportApplication

/**
 * Prospect home and offers from the CMS.
 */
class ProspectViewModel(application: Application) : AndroidViewModel(application) {

    private val cmsDataService get() = getApplication<SportApplication>().injector.cmsDataService

    fun homeData(): LiveData<DataResult<HomeData, DataError<CmsError>>> = liveData {
        emit(cmsDataService.getHomeData())
    }

    fun offers(): LiveData<DataResult<CmsOffersData, DataError<CmsError>>> = liveData {
        emit(cmsDataService.getOffers())
    }
}
