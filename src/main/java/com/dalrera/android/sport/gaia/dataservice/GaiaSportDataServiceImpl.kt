/*
 * Serves sport catalogue screens as LiveData streams of DataResult values fed by web service calls
 * through GaiaSportWsProvider, with responses mapped to model types by the converter functions.
 * Each getter returns its LiveData at once and launches a coroutine on Dispatchers.Default that
 * fetches, converts and posts the result. Keyed screens reuse one LiveData per key and skip
 * fetching when that key last succeeded under two seconds ago. Updates post only when isSameResult
 * sees a change. Stores are cached in a Room table and an in-memory list, refreshed under a mutex
 * at most daily unless forced, and attached to product details.
 */
package com.dalrera.android.sport.gaia.dataservice

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.database.GaiaSportDatabase
import entity2.LastUpdateEntity
import converter3.toDiscover
import converter3.toFaqItem
import converter3.toGaiaSportStore
import converter3.toHomeContents
import converter3.toMobileCategoryDetail
import converter3.toMobileTile
import converter3.toProductMovie
import converter3.toProductSeason
import converter3.toProductSeries
import converter3.toProgramDetails
import converter3.toReplayHomeContents
import com.dalrera.android.sport.gaia.model.Discover
import com.dalrera.android.sport.gaia.model.FaqItem
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.GaiaSportStore
import com.dalrera.android.sport.gaia.model.HomeContents
import com.dalrera.android.sport.gaia.model.MobileCategoryDetail
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.dalrera.android.sport.gaia.model.MobileCategoryTileType
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.MobileTileType
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.dalrera.android.sport.gaia.model.ReplayHomeContents
import com.dalrera.android.sport.gaia.ws.GaiaSportWsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * context is used only to obtain the database; config and callback are handed straight to
 * GaiaSportWsProvider.
 */
class GaiaSportDataServiceImpl(context: Context,
                               config: GaiaSportDataServiceConfig,
                               callback: GaiaSportConfig) : GaiaSportDataService {

    companion object {
        /**
         * Minimum gap between preview fetches for the same previewId. A timestamp is stored only
         * after a successful fetch, so a key whose last fetch failed is fetched again on the next
         * call. Example: success at 10_000 ms and a call at 11_500 gives 1_500, not above 2_000,
         * so no fetch; a call at 12_001 gives 2_001 and fetches.
         */
        private const val PREVIEW_THROTTLE_MS = 2_000

        /**
         * Feature key under which the store refresh time is saved in the last-update table and
         * read back by findByFeature.
         */
        private const val STORES_TABLE = "stores"
        /**
         * 24*60*60*1_000 = 86_400_000 ms, which fits in Int. The cache counts as valid while the
         * elapsed time is at most this value, so a call exactly 86_400_000 ms after the last
         * refresh still skips the fetch.
         */
        private const val STORES_CACHE_VALIDITY_MS = 24 * 60 * 60 * 1_000

        /**
         * Offset and limit used by the preview fetches. null is passed to the web service as is,
         * while the public page getters pass caller values instead.
         */
        private val DEFAULT_OFFSET: Int? = null
        private val DEFAULT_LIMIT: Int? = null

        /**
         * Same two-second gap as for previews, applied to category detail, program detail and
         * product detail keys.
         */
        private const val PAGE_THROTTLE_MS = 2_000

        private val LOGGER: Logger = LoggerFactory.getLogger(GaiaSportDataServiceImpl::class.java)
    }

    /**
     * Room database holding the store rows and their last-update record; internal, so code in the
     * same module can reach it.
     */
    internal val database = GaiaSportDatabase.get(context)

    /**
     * Every network call goes through this provider; each fetch below turns the DataResult it
     * returns into model types.
     */
    private val ws = GaiaSportWsProvider(config, callback)

    /**
     * List of stores
     */
    private val stores = ArrayList<GaiaSportStore>()
    /**
     * Held for the whole of updateStores. A second caller waits, then finds the record just
     * written and usually skips the fetch.
     */
    private val storesMutex = Mutex()

    /**
     * Home
     */
    private var homeContentsLiveData = MutableLiveData<DataResult<HomeContents, DataError<GaiaSportError>>>()

    /**
     * Discover
     */
    private var discoverLiveData = MutableLiveData<DataResult<List<Discover>, DataError<GaiaSportError>>>()

    /**
     * Replay Home
     */
    private var replayHomeContentsLiveData = MutableLiveData<DataResult<ReplayHomeContents, DataError<GaiaSportError>>>()

    /**
     * Live Preview
     */
    private var programDetailsListLiveData = MutableLiveData<DataResult<List<ProgramDetails>, DataError<GaiaSportError>>>()

    /**
     * FAQ
     */
    private var faqItemsLiveData = MutableLiveData<DataResult<List<FaqItem>, DataError<GaiaSportError>>>()

    /**
     * Preview LiveData
     */
    private var previewLiveDatas = HashMap<String, MutableLiveData<DataResult<List<MobileTile>, DataError<GaiaSportError>>>>()
    /**
     * Per previewId, the time of the last successful preview fetch. A missing entry (never
     * fetched, or not since reset) forces a fetch.
     */
    private var previewTimestamps = HashMap<String, Long>()

    /**
     * Category detail LiveData
     */
    private var categoryDetailLiveDatas = HashMap<String, MutableLiveData<DataResult<MobileCategoryDetail, DataError<GaiaSportError>>>>()
    /**
     * Per category id, the time of the last successful category detail fetch; same throttle rule
     * as previewTimestamps.
     */
    private var categoryDetailTimestamps = HashMap<String, Long>()

    /**
     * Product details LiveData
     */
    private var productDetailsLiveDatas = HashMap<String, MutableLiveData<DataResult<ProductDetails, DataError<GaiaSportError>>>>()
    /**
     * Keys carry a movie*, series* or season* prefix, so one id used by two product types gets
     * separate entries here and in productDetailsLiveDatas.
     */
    private var productDetailsTimestamps = HashMap<String, Long>()

    /**
     * Program details LiveData
     */
    private var programDetailsLiveDatas = HashMap<String, MutableLiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>>>()
    /**
     * Keyed as program*broadcastId, the same keys as programDetailsLiveDatas.
     */
    private var programDetailsTimestamps = HashMap<String, Long>()

    /**
     * The store refresh starts at construction and is not awaited. Early getStore callers wait
     * on storesMutex instead.
     */
    init {
        // forceUpdate is false here, so an unexpired cache only loads the table rows into the
        // in-memory list.
        CoroutineScope(Dispatchers.Default).launch {
            updateStores(false)
        }
    }

    /**
     * Two Successes match when their payloads are equal by equals. Two Failures always match,
     * whatever their errors, so a changed error is not posted. A Success against a Failure
     * differs, and so does null against anything, null included, which makes the first result into
     * an empty LiveData always post.
     */
    private fun isSameResult(result1: DataResult<Any, DataError<GaiaSportError>>?, result2: DataResult<Any, DataError<GaiaSportError>>?): Boolean {
        return if (result1 is DataResult.Success && result2 is DataResult.Success) {
            result1.result == result2.result
        } else result1 is DataResult.Failure && result2 is DataResult.Failure
    }

    /**
     * Keys the LiveData by previewId, so repeated calls for one id return the same instance and
     * its observers share every update. A tile without previewId gets a new LiveData already
     * holding a Failure, which is never cached.
     */
    override fun getTilesOfCategory(category: MobileCategoryTile): LiveData<DataResult<List<MobileTile>, DataError<GaiaSportError>>> {

        return category.previewId?.let {

            var liveData = previewLiveDatas[it]
            if (liveData == null) {
                liveData = MutableLiveData()
                previewLiveDatas[it] = liveData
            }

            val lastTimestamp = previewTimestamps[it]

            // Fetch when the key has never succeeded or its last success is more than
            // PREVIEW_THROTTLE_MS old. Otherwise the cached LiveData is returned with whatever
            // value it holds.
            if (lastTimestamp == null || System.currentTimeMillis() - lastTimestamp > PREVIEW_THROTTLE_MS) {

                // When the coroutine finishes, it posts into whatever LiveData previewLiveDatas
                // holds for this id. If reset has replaced the map in the meantime, the key is
                // absent and the result is dropped.
                CoroutineScope(Dispatchers.Default).launch {
                    updatePreview(it, category.previewType)
                }
            }

            // This return leaves getTilesOfCategory itself, so the elvis branch below runs only
            // when previewId is null.
            return liveData
        } ?: MutableLiveData<DataResult<List<MobileTile>, DataError<GaiaSportError>>>().apply {
            value = DataResult.Failure(DataError.AppError(GaiaSportError.GenericError("updatePreview unknown id")))
        }
    }

    /**
     * Same keyed pattern as getTilesOfCategory, keyed by the category id and throttled by
     * PAGE_THROTTLE_MS. A null id gives an uncached Failure LiveData.
     */
    override fun getCategoryDetail(id: String?): LiveData<DataResult<MobileCategoryDetail, DataError<GaiaSportError>>> {

        return id?.let {

            var liveData = categoryDetailLiveDatas[it]
            if (liveData == null) {
                liveData = MutableLiveData()
                categoryDetailLiveDatas[it] = liveData
            }

            val lastTimestamp = categoryDetailTimestamps[it]

            if (lastTimestamp == null || System.currentTimeMillis() - lastTimestamp > PAGE_THROTTLE_MS) {

                CoroutineScope(Dispatchers.Default).launch {
                    updateCategoryDetail(it)
                }
            }

            return liveData
        } ?: MutableLiveData<DataResult<MobileCategoryDetail, DataError<GaiaSportError>>>().apply {
            value = DataResult.Failure(DataError.AppError(GaiaSportError.GenericError("no category id")))
        }
    }

    /**
     * Unkeyed getters like this one fetch on every call, with no throttle; the update posts only
     * when the content differs from the current value.
     */
    override fun getDiscover(): LiveData<DataResult<List<Discover>, DataError<GaiaSportError>>> {
        CoroutineScope(Dispatchers.Default).launch {
            updateDiscoverList()
        }
        return discoverLiveData
    }

    override fun getHomeContents(): LiveData<DataResult<HomeContents, DataError<GaiaSportError>>> {
        CoroutineScope(Dispatchers.Default).launch {
            updateHomeContents()
        }
        return homeContentsLiveData
    }

    override fun getReplayHomeContents(): LiveData<DataResult<ReplayHomeContents, DataError<GaiaSportError>>> {
        CoroutineScope(Dispatchers.Default).launch {
            updateReplayHomeContents()
        }
        return replayHomeContentsLiveData
    }

    /**
     * The list comes from ws.getLive. Rows whose toProgramDetails result is null are left out by
     * mapNotNull.
     */
    override fun getPrograms(): LiveData<DataResult<List<ProgramDetails>, DataError<GaiaSportError>>> {
        CoroutineScope(Dispatchers.Default).launch {
            updateLivePreview()
        }
        return programDetailsListLiveData
    }

    /**
     * The key carries a program* prefix. updateProgramDetails rebuilds the same key from
     * broadcastId to find this LiveData.
     */
    override fun getProgramDetails(broadcastId: String): LiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>> {

        val liveDataKey = "program*$broadcastId"
        var liveData = programDetailsLiveDatas[liveDataKey]
        if (liveData == null) {
            liveData = MutableLiveData()
            programDetailsLiveDatas[liveDataKey] = liveData
        }

        val lastTimestamp = programDetailsTimestamps[liveDataKey]

        if (lastTimestamp == null || System.currentTimeMillis() - lastTimestamp > PAGE_THROTTLE_MS) {
            CoroutineScope(Dispatchers.Default).launch {
                updateProgramDetails(broadcastId)
            }
        }

        return liveData
    }

    override fun getProductDetailsOfType(productId: String?, productType: MobileTileType?): LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> {

        // Dispatches on tile type only when both id and type are present. MOVIE, SEASON and SERIES
        // reuse the cached per-key LiveData; any other type gets a fresh LiveData holding a
        // Failure.
        return if (productId != null && productType != null) when (productType) {
            MobileTileType.MOVIE -> getMovieDetailsLiveData(productId)
            MobileTileType.SEASON -> getSeasonDetailsLiveData(productId)
            MobileTileType.SERIES -> getSeriesDetailsLiveData(productId)
            else -> MutableLiveData<DataResult<ProductDetails, DataError<GaiaSportError>>>().apply {
                value = DataResult.Failure(DataError.AppError(GaiaSportError.GenericError("getDetails() unsupported type")))
            }
        }
        else MutableLiveData<DataResult<ProductDetails, DataError<GaiaSportError>>>().apply {
            value = DataResult.Failure(DataError.AppError(GaiaSportError.GenericError("getDetails() mobileTile has no id or type")))
        }
    }

    override fun getProductDetails(productDetailsId: String): LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> {
        // The product is resolved as a movie
        return getMovieDetailsLiveData(productDetailsId)
    }

    /**
     * FAQ items are read from the settings response body; a null body yields an empty list, which
     * is still a Success.
     */
    override fun getFaqItems(): LiveData<DataResult<List<FaqItem>, DataError<GaiaSportError>>> {
        CoroutineScope(Dispatchers.Default).launch {
            updateFaqItems()
        }
        return faqItemsLiveData
    }

    /**
     * Refreshes the store cache under storesMutex, so concurrent callers (init, getStore, the
     * details updates) never run the web service call or the table replacement at the same time.
     * The result is Success(true) when the cache is still valid or the refresh worked, and
     * Success(false) when the service failed. It never returns Failure.
     */
    override suspend fun updateStores(forceUpdate: Boolean): DataResult<Boolean, Void> = storesMutex.withLock {

        // Read inside the lock, so the age check and the refresh below act on the same record.
        val lastUpdate = database.lastUpdateDao.findByFeature(STORES_TABLE)

        // forceUpdate skips the age check. Example: saved at T, a call at T+86_400_000 uses the
        // cache, while a call at T+86_400_001 fetches.
        if (!forceUpdate && lastUpdate != null && System.currentTimeMillis() - lastUpdate.lastUpdateTime <= STORES_CACHE_VALIDITY_MS) {

            // A new instance starts with an empty list, so the first call on an unexpired cache
            // fills it from the table; later calls leave the list as it is.
            if (stores.isEmpty()) {
                stores.addAll(database.storeDao.getAll().map { item -> item.toGaiaSportStore() })
            }
            DataResult.Success(true)
        } else withContext(NonCancellable) {

            // NonCancellable lets the fetch, table write, timestamp and list reload finish
            // together, even if the calling coroutine is cancelled meanwhile.
            val result = when (val wsResult = ws.getStores()) {
                is DataResult.Success -> {
                    // Replace the cached stores with the ones returned by the service
                    database.withTransaction {
                        // withTransaction makes the table writes done by updateStoresSuccess apply
                        // as one unit.
                        updateStoresSuccess(wsResult)
                    }
                    true
                }
                is DataResult.Failure -> false
            }

            // The refresh time is saved only on success, so after a failure the next call fetches
            // again rather than waiting a day.
            if (result) {
                database.lastUpdateDao.insert(arrayOf(LastUpdateEntity(STORES_TABLE, "", System.currentTimeMillis())))
            }

            // The list is reloaded in both outcomes. After a failure it holds whatever rows the
            // table already had.
            stores.clear()
            stores.addAll(database.storeDao.getAll().map { item -> item.toGaiaSportStore() })

            DataResult.Success(result)
        }
    }

    /**
     * The preview fetch helpers use the default null offset and limit; FAVORITES and
     * CONTINUE_WATCHING take no id at all.
     */
    private suspend fun fetchProducts(objId: String): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedProducts(objId)
    }

    private suspend fun fetchSubCategories(objId: String): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedSubCategories(objId)
    }

    private suspend fun fetchContinueWatching(): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedContinueWatching()
    }

    private suspend fun fetchAnimation(objId: String): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedAnimation(objId)
    }

    private suspend fun fetchFavorites(): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedFavorites()
    }

    /**
     * The response is mapped with the requested id. A result is posted only if a LiveData for
     * objId still exists. A successful fetch renews the throttle timestamp even when the data did
     * not change.
     */
    private suspend fun updateCategoryDetail(objId: String) {

        val result = when (val wsResult = ws.getCategoryDetail(objId)) {
            is DataResult.Success -> DataResult.Success(wsResult.result.toMobileCategoryDetail(objId)) as DataResult<MobileCategoryDetail, DataError<GaiaSportError>>
            is DataResult.Failure -> DataResult.Failure(wsResult.error) as DataResult<MobileCategoryDetail, DataError<GaiaSportError>>
        }

        categoryDetailLiveDatas[objId]?.let {
            if (result is DataResult.Success) {
                categoryDetailTimestamps[objId] = System.currentTimeMillis()
            }
            // Comparing with the current value skips a post when identical data arrives again.
            if (!isSameResult(result as? DataResult<Any, DataError<GaiaSportError>>, it.value as? DataResult<Any, DataError<GaiaSportError>>)) {
                it.postValue(result)
            }
        }
    }

    private suspend fun updateDiscoverList() {

        // Call service
        val wsResult = ws.getHomeSportDiscover()

        // The when yields a Success or a Failure carrying the service error unchanged.
        val result = when (wsResult) {
            is DataResult.Success -> {
                DataResult.Success(wsResult.result.map { ws -> ws.toDiscover() })
            }
            is DataResult.Failure -> {
                DataResult.Failure(wsResult.error)
            }
        }

        // A null value means nothing has been applied yet, so the result posts without comparison.
        // postValue applies on the main thread later, so two updates close together may both see
        // null and both post.
        discoverLiveData.value?.let {
            if (!isSameResult(it, result)) {
                discoverLiveData.postValue(result)
            }
        } ?: discoverLiveData.postValue(result)
    }

    private suspend fun updateHomeContents() {

        // Same flow as updateDiscoverList for the home response, converted with toHomeContents.
        val result = when (val wsResult = ws.getHomeSport()) {
            is DataResult.Success -> DataResult.Success(wsResult.result.toHomeContents()) as DataResult<HomeContents, DataError<GaiaSportError>>
            is DataResult.Failure -> DataResult.Failure(wsResult.error) as DataResult<HomeContents, DataError<GaiaSportError>>
        }

        homeContentsLiveData.value?.let {
            if (!isSameResult(it as? DataResult<Any, DataError<GaiaSportError>>, result as? DataResult<Any, DataError<GaiaSportError>>)) {
                homeContentsLiveData.postValue(result)
            }
        } ?: homeContentsLiveData.postValue(result)
    }

    private suspend fun updateReplayHomeContents() {

        // Same flow for the replay home response, converted with toReplayHomeContents.
        val result = when (val wsResult = ws.getHomeSportReplay()) {
            is DataResult.Success -> DataResult.Success(wsResult.result.toReplayHomeContents()) as DataResult<ReplayHomeContents, DataError<GaiaSportError>>
            is DataResult.Failure -> DataResult.Failure(wsResult.error) as DataResult<ReplayHomeContents, DataError<GaiaSportError>>
        }

        replayHomeContentsLiveData.value?.let {
            if (!isSameResult(it as? DataResult<Any, DataError<GaiaSportError>>, result as? DataResult<Any, DataError<GaiaSportError>>)) {
                replayHomeContentsLiveData.postValue(result)
            }
        } ?: replayHomeContentsLiveData.postValue(result)
    }

    private suspend fun updateLivePreview() {

        // Converts each live row with toProgramDetails and drops rows that convert to null.
        val result = when (val wsResult = ws.getLive()) {
            is DataResult.Success -> DataResult.Success(wsResult.result.mapNotNull { row -> row.toProgramDetails() }) as DataResult<List<ProgramDetails>, DataError<GaiaSportError>>
            is DataResult.Failure -> DataResult.Failure(wsResult.error) as DataResult<List<ProgramDetails>, DataError<GaiaSportError>>
        }

        programDetailsListLiveData.value?.let {
            if (!isSameResult(it as? DataResult<Any, DataError<GaiaSportError>>, result as? DataResult<Any, DataError<GaiaSportError>>)) {
                programDetailsListLiveData.postValue(result)
            }
        } ?: programDetailsListLiveData.postValue(result)
    }

    private suspend fun updateProgramDetails(programId: String) {

        val wsResult = ws.getEpgBroadcast(programId)

        // Must match the key built in getProgramDetails, or the result finds no LiveData and is
        // dropped.
        val key = "program*$programId"

        val result = when (wsResult) {
            is DataResult.Success -> {
                // toProgramDetails may return null. The elvis after the when turns that case into
                // a Failure; the Failure branch is never null, so the elvis applies only to a
                // response that cannot be converted.
                wsResult.result.toProgramDetails()?.let { program ->
                    DataResult.Success(program)
                }
            }
            is DataResult.Failure -> DataResult.Failure(wsResult.error)
        } ?: DataResult.Failure(DataError.AppError(GaiaSportError.GenericError("updateProgramDetails() invalid program"))) as DataResult<ProgramDetails, DataError<GaiaSportError>>

        programDetailsLiveDatas[key]?.let {
            if (result is DataResult.Success) {
                programDetailsTimestamps[key] = System.currentTimeMillis()
            }
            if (!isSameResult(it.value as? DataResult<Any, DataError<GaiaSportError>>, result as? DataResult<Any, DataError<GaiaSportError>>)) {
                it.postValue(result)
            }
        }
    }

    private suspend fun updatePreview(objId: String, previewType: MobileCategoryTileType?) {

        val result = when (previewType) {
            // A null type fails without a network call. The Failure is still posted unless the
            // LiveData already holds a Failure.
            null -> DataResult.Failure(DataError.AppError(GaiaSportError.GenericError("updatePreview unknown type")))
            MobileCategoryTileType.ANIMATION -> fetchAnimation(objId)
            MobileCategoryTileType.FAVORITES -> fetchFavorites()
            MobileCategoryTileType.CONTINUE_WATCHING -> fetchContinueWatching()
            MobileCategoryTileType.PRODUCTS -> fetchProducts(objId)
            MobileCategoryTileType.SUBCATEGORIES -> fetchSubCategories(objId)
            else -> DataResult.Failure(DataError.AppError(GaiaSportError.GenericError("updatePreview $previewType not managed")))
        }

        // objId only chooses which LiveData receives the result, even for the types whose fetch
        // ignores it.
        previewLiveDatas[objId]?.let {
            if (result is DataResult.Success) {
                previewTimestamps[objId] = System.currentTimeMillis()
            }
            if (!isSameResult(it.value as? DataResult<Any, DataError<GaiaSportError>>, result as? DataResult<Any, DataError<GaiaSportError>>)) {
                it.postValue(result)
            }
        }
    }

    /**
     * The paged helpers share one shape: call the service, map each item with toMobileTile and
     * pass any failure through unchanged. The previews call them with null defaults, the public
     * page getters with caller values.
     */
    private suspend fun getInternalPagedAnimation(objId: String, offset: Int? = DEFAULT_OFFSET, limit: Int? = DEFAULT_LIMIT): DataResult<List<MobileTile>, DataError<GaiaSportError>> {

        return when (val wsPagedResult = ws.getPagedAnimation(objId, offset, limit)) {
            is DataResult.Success -> {
                DataResult.Success(wsPagedResult.result.map { item -> item.toMobileTile() })
            }
            is DataResult.Failure -> {
                DataResult.Failure(wsPagedResult.error)
            }
        }
    }

    private suspend fun getInternalPagedProducts(objId: String, offset: Int? = DEFAULT_OFFSET, limit: Int? = DEFAULT_LIMIT): DataResult<List<MobileTile>, DataError<GaiaSportError>> {

        return when (val wsPagedResult = ws.getPagedProducts(objId, offset, limit)) {
            is DataResult.Success -> {
                DataResult.Success(wsPagedResult.result.map { item -> item.toMobileTile() })
            }
            is DataResult.Failure -> {
                DataResult.Failure(wsPagedResult.error)
            }
        }
    }

    private suspend fun getInternalPagedSubCategories(objId: String, offset: Int? = DEFAULT_OFFSET, limit: Int? = DEFAULT_LIMIT): DataResult<List<MobileTile>, DataError<GaiaSportError>> {

        return when (val wsPagedResult = ws.getPagedSubCategories(objId, offset, limit)) {
            is DataResult.Success -> {
                DataResult.Success(wsPagedResult.result.map { item -> item.toMobileTile() })
            }
            is DataResult.Failure -> {
                DataResult.Failure(wsPagedResult.error)
            }
        }
    }

    private suspend fun getInternalPagedContinueWatching(offset: Int? = DEFAULT_OFFSET, limit: Int? = DEFAULT_LIMIT): DataResult<List<MobileTile>, DataError<GaiaSportError>> {

        return when (val wsPagedResult = ws.getPagedContinueWatching(offset, limit)) {
            is DataResult.Success -> {
                DataResult.Success(wsPagedResult.result.map { item -> item.toMobileTile() })
            }
            is DataResult.Failure -> {
                DataResult.Failure(wsPagedResult.error)
            }
        }
    }
    private suspend fun getInternalPagedFavorites(offset: Int? = DEFAULT_OFFSET, limit: Int? = DEFAULT_LIMIT): DataResult<List<MobileTile>, DataError<GaiaSportError>> {

        return when (val wsPagedResult = ws.getPagedFavorites(offset, limit)) {
            is DataResult.Success -> {
                DataResult.Success(wsPagedResult.result.map { item -> item.toMobileTile() })
            }
            is DataResult.Failure -> {
                DataResult.Failure(wsPagedResult.error)
            }
        }
    }

    /**
     * Shared by getProductDetails, getProductDetailsOfType and resolveProduct, so all three return
     * the same LiveData for the same movie id.
     */
    private fun getMovieDetailsLiveData(movieId: String): LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> {
        val key = "movie*$movieId"
        var liveData = productDetailsLiveDatas[key]
        if (liveData == null) {
            liveData = MutableLiveData()
            productDetailsLiveDatas[key] = liveData
        }

        val lastTimestamp = productDetailsTimestamps[key]

        if (lastTimestamp == null || System.currentTimeMillis() - lastTimestamp > PAGE_THROTTLE_MS) {
            CoroutineScope(Dispatchers.Default).launch {
                updateMovieDetails(movieId)
            }
        }

        return liveData
    }

    /**
     * Same pattern under the series* key, refreshed by updateSeriesDetails.
     */
    private fun getSeriesDetailsLiveData(seriesId: String): LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> {
        val key = "series*$seriesId"
        var liveData = productDetailsLiveDatas[key]
        if (liveData == null) {
            liveData = MutableLiveData()
            productDetailsLiveDatas[key] = liveData
        }

        val lastTimestamp = productDetailsTimestamps[key]

        if (lastTimestamp == null || System.currentTimeMillis() - lastTimestamp > PAGE_THROTTLE_MS) {
            CoroutineScope(Dispatchers.Default).launch {
                updateSeriesDetails(seriesId)
            }
        }

        return liveData
    }

    /**
     * Same pattern under the season* key, refreshed by updateSeasonDetails.
     */
    private fun getSeasonDetailsLiveData(seasonId: String): LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> {
        val key = "season*$seasonId"
        var liveData = productDetailsLiveDatas[key]
        if (liveData == null) {
            liveData = MutableLiveData()
            productDetailsLiveDatas[key] = liveData
        }

        val lastTimestamp = productDetailsTimestamps[key]

        if (lastTimestamp == null || System.currentTimeMillis() - lastTimestamp > PAGE_THROTTLE_MS) {
            CoroutineScope(Dispatchers.Default).launch {
                updateSeasonDetails(seasonId)
            }
        }

        return liveData
    }

    private suspend fun updateMovieDetails(movieId: String) {

        val wsResult = ws.getMovie(movieId)

        // Must match the key built in getMovieDetailsLiveData.
        val key = "movie*$movieId"

        val result = when (wsResult) {
            is DataResult.Success -> {
                // The store is looked up in the in-memory list first. If it is missing,
                // getStore runs, which may refresh the stores from the service under the
                // mutex. A product without storeId gets a null store.
                val store = wsResult.result.storeId?.let { id -> stores.firstOrNull { store -> store.id == id } ?: getStore(id) }
                DataResult.Success(wsResult.result.toProductMovie(store))
            }
            is DataResult.Failure -> DataResult.Failure(wsResult.error)
        } as DataResult<ProductDetails, DataError<GaiaSportError>>

        // The result posts only into a LiveData still present in productDetailsLiveDatas, and the
        // timestamp is set only after success.
        productDetailsLiveDatas[key]?.let {
            if (result is DataResult.Success) {
                productDetailsTimestamps[key] = System.currentTimeMillis()
            }
            if (!isSameResult(it.value as? DataResult<Any, DataError<GaiaSportError>>, result as? DataResult<Any, DataError<GaiaSportError>>)) {
                it.postValue(result)
            }
        }
    }

    /**
     * Same flow as updateMovieDetails, using ws.getSeries and toProductSeries under the series*
     * key, including the store lookup.
     */
    private suspend fun updateSeriesDetails(seriesId: String) {

        val wsResult = ws.getSeries(seriesId)

        val key = "series*$seriesId"

        val result = when (wsResult) {
            is DataResult.Success -> {
                val store = wsResult.result.storeId?.let { id -> stores.firstOrNull { store -> store.id == id } ?: getStore(id) }
                DataResult.Success(wsResult.result.toProductSeries(store))
            }
            is DataResult.Failure -> DataResult.Failure(wsResult.error)
        } as DataResult<ProductDetails, DataError<GaiaSportError>>

        productDetailsLiveDatas[key]?.let {
            if (result is DataResult.Success) {
                productDetailsTimestamps[key] = System.currentTimeMillis()
            }
            if (!isSameResult(it.value as? DataResult<Any, DataError<GaiaSportError>>, result as? DataResult<Any, DataError<GaiaSportError>>)) {
                it.postValue(result)
            }
        }
    }

    /**
     * Same flow as updateMovieDetails, using ws.getSeason and toProductSeason under the season*
     * key.
     */
    private suspend fun updateSeasonDetails(seasonId: String) {

        val wsResult = ws.getSeason(seasonId)

        val key = "season*$seasonId"

        val result = when (wsResult) {
            is DataResult.Success -> {
                val store = wsResult.result.storeId?.let { id -> stores.firstOrNull { store -> store.id == id } ?: getStore(id) }
                DataResult.Success(wsResult.result.toProductSeason(store))
            }
            is DataResult.Failure -> DataResult.Failure(wsResult.error)
        } as DataResult<ProductDetails, DataError<GaiaSportError>>

        productDetailsLiveDatas[key]?.let {
            if (result is DataResult.Success) {
                productDetailsTimestamps[key] = System.currentTimeMillis()
            }
            if (!isSameResult(it.value as? DataResult<Any, DataError<GaiaSportError>>, result as? DataResult<Any, DataError<GaiaSportError>>)) {
                it.postValue(result)
            }
        }
    }

    /**
     * Replaces the LiveData fields and maps instead of clearing them. Observers of the earlier
     * instances receive no more values, unkeyed updates still running post to the new fields,
     * keyed ones find no entry, and every key fetches again on its next call.
     */
    override fun reset() {
        homeContentsLiveData = MutableLiveData<DataResult<HomeContents, DataError<GaiaSportError>>>()
        discoverLiveData = MutableLiveData<DataResult<List<Discover>, DataError<GaiaSportError>>>()
        replayHomeContentsLiveData = MutableLiveData<DataResult<ReplayHomeContents, DataError<GaiaSportError>>>()
        faqItemsLiveData = MutableLiveData<DataResult<List<FaqItem>, DataError<GaiaSportError>>>()
        previewLiveDatas = HashMap<String, MutableLiveData<DataResult<List<MobileTile>, DataError<GaiaSportError>>>>()
        previewTimestamps = HashMap<String, Long>()
        categoryDetailLiveDatas = HashMap<String, MutableLiveData<DataResult<MobileCategoryDetail, DataError<GaiaSportError>>>>()
        categoryDetailTimestamps = HashMap<String, Long>()
        productDetailsLiveDatas = HashMap<String, MutableLiveData<DataResult<ProductDetails, DataError<GaiaSportError>>>>()
        productDetailsTimestamps = HashMap<String, Long>()
        programDetailsLiveDatas = HashMap<String, MutableLiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>>>()
        programDetailsTimestamps = HashMap<String, Long>()
    }

    private suspend fun updateFaqItems() {

        // A null body maps to an empty list.
        val result = when (val wsResult = ws.getSettings()) {
            is DataResult.Success -> DataResult.Success(wsResult.result.body?.map { item -> item.toFaqItem() } ?: listOf()) as DataResult<List<FaqItem>, DataError<GaiaSportError>>
            is DataResult.Failure -> DataResult.Failure(wsResult.error) as DataResult<List<FaqItem>, DataError<GaiaSportError>>
        }

        faqItemsLiveData.value?.let {
            if (!isSameResult(it as? DataResult<Any, DataError<GaiaSportError>>, result as? DataResult<Any, DataError<GaiaSportError>>)) {
                faqItemsLiveData.postValue(result)
            }
        } ?: faqItemsLiveData.postValue(result)
    }

    /**
     * Runs updateStores first, which usually returns from the cache check but may wait on the
     * mutex or fetch. The row is then read from the table rather than the in-memory list; an
     * unknown id gives null.
     */
    override suspend fun getStore(storeId: String): GaiaSportStore? {
        updateStores(false)
        return database.storeDao.findById(storeId)?.let { item -> item.toGaiaSportStore() }
    }

    /**
     * Picks the details LiveData by the product's subtype, reusing the same keyed entries as
     * getProductDetailsOfType.
     */
    override fun resolveProduct(productDetails: ProductDetails): LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> {
        return when (productDetails) {
            is ProductDetails.Movie -> getMovieDetailsLiveData(productDetails.id)
            is ProductDetails.Series -> getSeriesDetailsLiveData(productDetails.id)
            is ProductDetails.Season -> getSeasonDetailsLiveData(productDetails.id)
        }
    }

    /**
     * The public page getters pass caller offset and limit through; this one returns the favorites
     * feed.
     */
    override suspend fun getSportTiles(offset: Int, limit: Int): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedFavorites(offset, limit)
    }

    override suspend fun getAnimationTiles(objId: String, offset: Int, limit: Int): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedAnimation(objId, offset, limit)
    }

    /**
     * Returns the continue-watching feed for the given page.
     */
    override suspend fun getDiscoverTiles(offset: Int, limit: Int): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedContinueWatching(offset, limit)
    }

    /**
     * Returns one page of subcategory tiles for objId.
     */
    override suspend fun getSubcategoryTiles(objId: String, offset: Int, limit: Int): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedSubCategories(objId, offset, limit)
    }

    /**
     * Returns one page of product tiles for objId.
     */
    override suspend fun getCategoryTiles(objId: String, offset: Int, limit: Int): DataResult<List<MobileTile>, DataError<GaiaSportError>> {
        return getInternalPagedProducts(objId, offset, limit)
    }
}
