package com.dalrera.android.sport.gaia.ws

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.sport.gaia.dataservice.GaiaSportConfig
import com.dalrera.android.sport.gaia.dataservice.GaiaSportDataServiceConfig
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.ws.model.EpgBroadcastWsModel
import com.dalrera.android.sport.gaia.ws.model.HomeSportDiscoverWsModel
import com.dalrera.android.sport.gaia.ws.model.HomeSportReplayWsModel
import com.dalrera.android.sport.gaia.ws.model.HomeSportWsModel
import com.dalrera.android.sport.gaia.ws.model.MobileCategoryDetailWsModel
import com.dalrera.android.sport.gaia.ws.model.MobileTileWsModel
import com.dalrera.android.sport.gaia.ws.model.MovieWsModel
import com.dalrera.android.sport.gaia.ws.model.SeasonWsModel
import com.dalrera.android.sport.gaia.ws.model.SeriesWsModel
import com.dalrera.android.sport.gaia.ws.model.SportSettingsWsModel
import com.dalrera.android.sport.gaia.ws.model.StoresWsModel
import com.dalrera.android.sport.gaia.ws.utils.GaiaWsUtils.buildCommonQueryParams
import com.dalrera.android.sport.gaia.ws.utils.GaiaWsUtils.buildCommonQueryParamsWithOptionalToken
import com.dalrera.android.sport.gaia.ws.utils.GaiaWsUtils.gaiaWsSuspendCall
import com.dalrera.android.sport.gaia.ws.utils.UserAgentInterceptor
import app.network.json.JsonConfig
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Retrofit

/**
 * This class is used to build Retrofit instances to communicate with Gaia
 */
internal class GaiaSportWsProvider(
    private val config: GaiaSportDataServiceConfig,
    private val callback: GaiaSportConfig
) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(GaiaSportWsProvider::class.java)
    }

    // Name prefixes for the primary and cdn endpoints
    private val cacheKeyPrefix: String = if (config.endpointGaia.contains("fut")) "gaiafut" else "gaia"
    /**
     * Both prefixes become "gaiafut" when their endpoint URL contains "fut", so primary and cdn
     * report names can match (both "gaiafut_season_v2"-style); otherwise cdn reports read
     * "cdn_..." and primary ones "gaia_...".
     */
    private val cdnCacheKeyPrefix: String = if (config.endpointGaiaCdn.contains("fut")) "gaiafut" else "cdn"

    // HTTP Client
    private val okHttpClient by lazy {
        // newBuilder() derives a client from the shared one, so the User-Agent interceptor is
        // added only to this copy and the base client stays unchanged. Being lazy, nothing is
        // built until the first request.
        callback.getHttpClient(false).newBuilder()
            .addInterceptor(
                UserAgentInterceptor(config.wsUserAgent)
            )
            .build()
    }

    // Retrofit instance for cdn endpoints
    private val secondaryRetrofit by lazy {
        // Retrofit rejects a base URL that does not end with "/", and because this is lazy, a bad
        // endpointGaiaCdn fails on the first cdn request rather than at construction.
        Retrofit.Builder()
            .baseUrl(config.endpointGaiaCdn)
            .client(okHttpClient)
            .addConverterFactory(JsonConfig.createConverterFactory())
            .build()
    }

    // Retrofit instance for non cdn endpoints
    private val primaryRetrofit by lazy {
        // Same client and converter as the cdn instance; only the base URL differs.
        Retrofit.Builder()
            .baseUrl(config.endpointGaia)
            .client(okHttpClient)
            .addConverterFactory(JsonConfig.createConverterFactory())
            .build()
    }

    // Gaia API
    private val gaiaSportApi by lazy { secondaryRetrofit.create(GaiaSportWsApi::class.java) }
    /**
     * Per-user calls (stores, continue watching, favorites) go through the primary endpoint and
     * report with cacheKeyPrefix; all other calls use the cdn endpoint and cdnCacheKeyPrefix. Keep
     * the report prefix matched to the API instance a call uses.
     */
    private val gaiaSportPagedApi by lazy { primaryRetrofit.create(MobileUserWsApi::class.java) }

    /**
     * Retrieves the season details for the specified season id
     *
     * @param seasonId Id of the current season
     *
     * @return Season details
     */
    suspend fun getSeason(seasonId: String): DataResult<SeasonWsModel, DataError<GaiaSportError>> {
        // The query params are built inside the request block, so they are computed each time that
        // block runs rather than once when the method is entered.
        return gaiaWsSuspendCall(
            true,
            AnalyticsReport("${cdnCacheKeyPrefix}_season_v2"),
            {
                gaiaSportApi.getSeason(
                    seasonId,
                    buildCommonQueryParams(config, callback)
                )
            },
            callback = callback
        )
    }

    /**
     * Retrieves the series details for the specified series id
     *
     * @param seriesId Id of the current series
     *
     * @return Series details
     */
    suspend fun getSeries(seriesId: String): DataResult<SeriesWsModel, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            true,
            AnalyticsReport("${cdnCacheKeyPrefix}_series_v2"),
            {
                gaiaSportApi.getSeries(
                    seriesId,
                    buildCommonQueryParams(config, callback)
                )
            },
            callback = callback
        )
    }

    /**
     * Retrieves the settings for Gaia Sport service
     *
     * @return Settings for Gaia Sport service
     */
    suspend fun getSettings(): DataResult<SportSettingsWsModel, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_settings_faq_v2"),
            {
                // Settings are requested with no common query params, unlike season, series, epg
                // and movie.
                gaiaSportApi.getSportSettings()
            },
            callback = callback
        )
    }

    /**
     * Retrieves the Mobile User Stores details
     *
     * @return Stores details
     */
    suspend fun getStores(): DataResult<StoresWsModel, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            true,
            AnalyticsReport("${cacheKeyPrefix}_stores_v1"),
            {
                // Unlike the cdn calls, this uses the token-aware param builder, as do the other
                // primary-endpoint calls.
                gaiaSportPagedApi.getStores(
                    buildCommonQueryParamsWithOptionalToken(
                        config,
                        callback,
                        true
                    )
                )
            },
            callback = callback
        )
    }

    /**
     * Retrieves the details of the specified category id
     *
     * @param categoryId Id of the current category (main or sub folder)
     *
     * @return Category details
     */
    suspend fun getCategoryDetail(
        categoryId: String
    ): DataResult<MobileCategoryDetailWsModel, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_category_content_v2"),
            {
                // Category content takes only the id; no common query params are sent.
                gaiaSportApi.getCategoryContent(categoryId)
            },
            callback = callback
        )
    }

    /**
     * Retrieves the EpgBroadcast details for the specified channel id
     *
     * @param channelId Id of the current channel
     *
     * @return EpgBroadcast details
     */
    suspend fun getEpgBroadcast(
        channelId: String
    ): DataResult<EpgBroadcastWsModel, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_epg_broadcast_v2"),
            {
                gaiaSportApi.getEpgBroadcast(
                    channelId,
                    buildCommonQueryParams(config, callback)
                )
            },
            callback = callback
        )
    }

    /**
     * Retrieves the home sport details
     *
     * @return Details of the home sport
     */
    suspend fun getHomeSport(): DataResult<HomeSportWsModel, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_home_sport_v2"),
            {
                gaiaSportApi.getHomeSport()
            },
            callback = callback
        )
    }

    /**
     * Retrieves the home sport discover details
     *
     * @return List of home sport discover details
     */
    suspend fun getHomeSportDiscover(): DataResult<List<HomeSportDiscoverWsModel>, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_home_sport_discover_v2"),
            {
                gaiaSportApi.getHomeSportDiscover()
            },
            callback = callback
        )
    }

    /**
     * Retrieves the home sport replays details
     *
     * @return Home sport replays details
     */
    suspend fun getHomeSportReplay(): DataResult<HomeSportReplayWsModel, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_home_sport_replay_v2"),
            {
                gaiaSportApi.getHomeSportReplay()
            },
            callback = callback
        )
    }

    /**
     * Retrieves the list of EpgBroadcast details for all live
     *
     * @return List of EpgBroadcast details
     */
    suspend fun getLive(): DataResult<List<EpgBroadcastWsModel>, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_epg_live_v2"),
            {
                // Live EPG takes no channel id; it returns broadcasts for all live channels as a
                // list.
                gaiaSportApi.getLiveEpg(
                    buildCommonQueryParams(config, callback)
                )
            },
            callback = callback
        )
    }

    /**
     * Retrieves the movie details for the specified movie id
     *
     * @param movieId Id of the current movie
     */
    suspend fun getMovie(movieId: String): DataResult<MovieWsModel, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            true,
            AnalyticsReport("${cdnCacheKeyPrefix}_movie_v2"),
            {
                gaiaSportApi.getMovie(
                    movieId,
                    buildCommonQueryParams(config, callback)
                )
            },
            callback = callback
        )
    }

    /**
     * Retrieves the list of Products linked to the specified animation id
     *
     * @param animationId Id of the current animation category
     *
     * @return List of Products
     */
    suspend fun getPagedAnimation(
        animationId: String,
        page: Int?,
        size: Int?
    ): DataResult<List<MobileTileWsModel>, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_animation_content_v2"),
            {
                // page and size are forwarded unchanged, including null, so paging defaults are
                // left to the API layer.
                gaiaSportApi.getAnimationContent(animationId, page, size)
            },
            callback = callback
        )
    }

    /**
     * Retrieves the list of continue watching
     *
     * @param page Value of the requested page
     * @param size Value of the requested items count per page
     *
     * @return List of continue watching products
     */
    suspend fun getPagedContinueWatching(page: Int?, size: Int?): DataResult<List<MobileTileWsModel>, DataError<GaiaSportError>> {
        // Reported with the primary prefix because this request is sent through gaiaSportPagedApi.
        return gaiaWsSuspendCall(
            true,
            AnalyticsReport("${cacheKeyPrefix}_continuewatching_v2"),
            {
                gaiaSportPagedApi.getContinueWatching(
                    page,
                    size,
                    buildCommonQueryParamsWithOptionalToken(
                        config,
                        callback,
                        true
                    )
                )
            },
            callback = callback
        )
    }

    /**
     * Retrieves the Products linked to the corresponding Mobile User
     *
     * @param page Value of the requested page
     * @param size Value of the requested items count per page
     *
     * @return List of Products
     */
    suspend fun getPagedFavorites(page: Int?, size: Int?): DataResult<List<MobileTileWsModel>, DataError<GaiaSportError>> {
        // Reported with the primary prefix because this request is sent through gaiaSportPagedApi.
        return gaiaWsSuspendCall(
            true,
            AnalyticsReport("${cacheKeyPrefix}_favorites_v2"),
            {
                gaiaSportPagedApi.getFavorites(
                    page,
                    size,
                    buildCommonQueryParamsWithOptionalToken(
                        config,
                        callback,
                        true
                    )
                )
            },
            callback = callback
        )
    }

    /**
     * Retrieves the list of Products linked to the specified category id
     *
     * @param prodCatId Id of the current category (main or sub folder)
     *
     * @return List of Products
     */
    suspend fun getPagedProducts(
        prodCatId: String,
        page: Int?,
        size: Int?
    ): DataResult<List<MobileTileWsModel>, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_category_products_v2"),
            {
                // Products and subcategories of the same prodCatId are separate requests with
                // separate report names.
                gaiaSportApi.getCategoryProducts(prodCatId, page, size)
            },
            callback = callback
        )
    }

    /**
     * Retrieves the list of Sub categories linked to the specified category id
     *
     * @param prodCatId Id of the current category (main or sub folder)
     *
     * @return List of Sub categories
     */
    suspend fun getPagedSubCategories(
        prodCatId: String,
        page: Int?,
        size: Int?
    ): DataResult<List<MobileTileWsModel>, DataError<GaiaSportError>> {
        return gaiaWsSuspendCall(
            false,
            AnalyticsReport("${cdnCacheKeyPrefix}_category_subcategories_v2"),
            {
                gaiaSportApi.getCategorySubcategories(prodCatId, page, size)
            },
            callback = callback
        )
    }
}
