/*
 * Supplies replay screen data to the UI. Most methods pass calls to the sport data service and
 * return its LiveData results, while one wraps a suspend call to the media service in a liveData
 * builder. Tile lists for a category are paged through Pager flows. Each flow is built on its
 * first request and cached per category tile in one of two maps, so later requests reuse it. The
 * services and page size come from the application object in init, so the Application passed in
 * must be an RmcSportApplication.
 */
package com.welvelia.androidtv.rmcsport.app.replay.viewmodel

import android.app.Application
import androidx.annotation.UiThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.common.dataservice.DataService
import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.sport.common.paging.ReplayMobileTilePagingSource
import com.dalrera.android.sport.gaia.dataservice.GaiaSportDataService
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.MobileCategoryDetail
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.dalrera.android.sport.gaia.model.ReplayHomeContents
import com.dalrera.android.tv.v2.model.MediaStreamGroup
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import errors.ErrorCodesBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ReplayViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(ReplayViewModel::class.java)
    }

    private val mediaService: DataService
    private val gaiaService: GaiaSportDataService

    private val pageSize: Int

    /**
     * Keyed by MobileCategoryTile, so lookups depend on its equals and hashCode. The two maps are
     * filled separately, so one tile can have a flow in each.
     */
    private val tilePagingFlows: HashMap<MobileCategoryTile, Flow<PagingData<MobileTile>>> = HashMap()
    private val categoryPagingFlows: HashMap<MobileCategoryTile, Flow<PagingData<MobileTile>>> = HashMap()

    init {

        // Throws ClassCastException if the application is any other type.
        val app = application as RmcSportApplication

        gaiaService = app.appComponent.gaiaSportDataService()

        mediaService = app.appComponent.sportLiveDataService

        pageSize = app.dataService.pageSize
    }

    fun getReplayHome(): LiveData<DataResult<ReplayHomeContents, DataError<GaiaSportError>>> {

        return gaiaService.getReplayHomeContents()
    }

    fun getCategoryTiles(mobileCategoryTile: MobileCategoryTile): LiveData<DataResult<List<MobileTile>, DataError<GaiaSportError>>> {

        return gaiaService.getTilesOfCategory(mobileCategoryTile)
    }

    fun getProductDetails(mobileTile: MobileTile): LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> {

        return gaiaService.getProductDetailsOfType(mobileTile.id, mobileTile.type)
    }

    fun getCategoryDetails(mobileTile: MobileTile): LiveData<DataResult<MobileCategoryDetail, DataError<GaiaSportError>>> {

        return gaiaService.getCategoryDetail(mobileTile.id)
    }

    fun getMultiDrmMediaStream(content: RmcSportNonLinearMediaContent): LiveData<DataResult<MediaStreamGroup, DataError<ErrorCodesBase>>> {

        // The builder runs the call once the LiveData gets an active observer and emits that
        // single result.
        return liveData {
            emit(mediaService.getNonLinearStatus(content))
        }
    }

    fun getTilePagingFlow(mobileCategoryTile: MobileCategoryTile): Flow<PagingData<MobileTile>> {

        // On a cache miss the create method both builds and stores the flow, so a second call with
        // an equal tile returns the same Flow instance.
        return tilePagingFlows[mobileCategoryTile] ?: createTilePagingFlow(mobileCategoryTile)
    }

    fun getCategoryPagingFlow(mobileCategoryTile: MobileCategoryTile): Flow<PagingData<MobileTile>> {

        return categoryPagingFlows[mobileCategoryTile] ?: createCategoryPagingFlow(mobileCategoryTile)

    }

    @UiThread
    fun updateStoresIfRequired() {

        // The coroutine runs on the main dispatcher and is cancelled if the ViewModel is cleared
        // before the update finishes.
        viewModelScope.launch(Dispatchers.Main) {

            gaiaService.updateStores(false)
        }
    }

    private fun createTilePagingFlow(
        category: MobileCategoryTile
    ): Flow<PagingData<MobileTile>> {

        // With placeholders off, the list grows only as pages arrive. The first load gets a null
        // key, which leaves the start position to the paging source.
        val pagingFlow = Pager(
            PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false
            ),
            initialKey = null
        ) {
            // The factory builds a new paging source each time the pager needs one, for example
            // after invalidation, because a source cannot be reused.
            ReplayMobileTilePagingSource(category, gaiaService, pageSize)
        }.flow

        tilePagingFlows[category] = pagingFlow

        return pagingFlow
    }

    private fun createCategoryPagingFlow(
        category: MobileCategoryTile
    ): Flow<PagingData<MobileTile>> {

        // Built the same way as in createTilePagingFlow with the same paging source type; only the
        // cache it is stored in differs.
        val pagingFlow = Pager(
            PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false
            ),
            initialKey = null
        ) {
            ReplayMobileTilePagingSource(category, gaiaService, pageSize)
        }.flow

        categoryPagingFlows[category] = pagingFlow

        return pagingFlow
    }

}
