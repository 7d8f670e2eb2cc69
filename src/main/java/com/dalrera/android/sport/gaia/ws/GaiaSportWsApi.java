package com.dalrera.android.sport.gaia.ws;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.sport.gaia.ws.model.EpgBroadcastWsModel;
import com.dalrera.android.sport.gaia.ws.model.HomeSportDiscoverWsModel;
import com.dalrera.android.sport.gaia.ws.model.HomeSportReplayWsModel;
import com.dalrera.android.sport.gaia.ws.model.HomeSportWsModel;
import com.dalrera.android.sport.gaia.ws.model.MobileCategoryDetailWsModel;
import com.dalrera.android.sport.gaia.ws.model.MobileTileWsModel;
import com.dalrera.android.sport.gaia.ws.model.MovieWsModel;
import com.dalrera.android.sport.gaia.ws.model.SeasonWsModel;
import com.dalrera.android.sport.gaia.ws.model.SeriesWsModel;
import com.dalrera.android.sport.gaia.ws.model.SportSettingsWsModel;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface GaiaSportWsApi {

    /**
     * Get the sport home.
     *
     * @return the sport home
     */
    @GET("api/mobile/v2/home/sport")
    Object getHomeSport(@NotNull final Continuation<? super Response<HomeSportWsModel>> continuation);

    /**
     * Get the sport replay home.
     *
     * @return the sport replay home
     */
    @GET("api/mobile/v2/home/sport/replay")
    Object getHomeSportReplay(@NotNull final Continuation<? super Response<HomeSportReplayWsModel>> continuation);

    /**
     * Get Sport Live Category Detail
     *
     * @return the mobile category detail
     */
    @GET("api/mobile/v2/category/{categoryId}/content")
    Object getCategoryContent(@Path("categoryId") @NotNull final String categoryId, @NotNull final Continuation<? super Response<MobileCategoryDetailWsModel>> continuation);

    /**
     * Get the products of a category.
     *
     * @param skip  [Optional] the starting index from which to retrieve records.
     * @param limit [Optional] the max number of items to return.
     * @return the product tiles of the category.
     */
    @GET("api/mobile/v2/category/{categoryId}/products")
    Object getCategoryProducts(@Path("categoryId") @NotNull final String categoryId, @Query("skip") @Nullable final Integer skip, @Query("limit") @Nullable final Integer limit, @NotNull final Continuation<? super Response<List<MobileTileWsModel>>> continuation);

    /**
     * Get the subcategories of a category.
     *
     * @param skip  [Optional] the starting index from which to retrieve records.
     * @param limit [Optional] the max number of items to return.
     * @return the subcategory tiles of the category.
     */
    @GET("api/mobile/v2/category/{categoryId}/subcategories")
    Object getCategorySubcategories(@Path("categoryId") @NotNull final String categoryId, @Query("skip") @Nullable final Integer skip, @Query("limit") @Nullable final Integer limit, @NotNull final Continuation<? super Response<List<MobileTileWsModel>>> continuation);

    /**
     * Get the content of an animation.
     *
     * @param skip  [Optional] the starting index from which to retrieve records.
     * @param limit [Optional] the max number of items to return.
     * @return the tiles of the animation.
     */
    @GET("api/mobile/v2/animation/{animationId}/content")
    Object getAnimationContent(@Path("animationId") @NotNull final String animationId,  @Query("skip") @Nullable final Integer skip, @Query("limit") @Nullable final Integer limit, @NotNull final Continuation<? super Response<List<MobileTileWsModel>>> continuation);

    /**
     * Get the sport discover.
     *
     * @return the sport discover items.
     */
    @GET("api/mobile/v2/home/sport/discover")
    Object getHomeSportDiscover(@NotNull final Continuation<? super Response<List<HomeSportDiscoverWsModel>>> continuation);

    /**
     * Get the series details.
     *
     * @param productId
     * @param queries
     * @return the series details.
     */
    @GET("api/mobile/v2/series/{productId}")
    Object getSeries(@Path("productId") @NotNull final String productId, @QueryMap @NotNull final Map<String, String> queries, @NotNull final Continuation<? super Response<SeriesWsModel>> continuation);

    /**
     * Get the season details.
     *
     * @param productId
     * @param queries
     * @return the season details.
     */
    @GET("api/mobile/v2/season/{productId}")
    Object getSeason(@Path("productId") @NotNull final String productId, @QueryMap @NotNull final Map<String, String> queries, @NotNull final Continuation<? super Response<SeasonWsModel>> continuation);

    /**
     * Get the broadcast details.
     *
     * @param broadcastId
     * @param queries
     * @return the broadcast details.
     */
    @GET("api/mobile/v2/epg/broadcast/{broadcastId}")
    Object getEpgBroadcast(@Path("broadcastId") @NotNull final String broadcastId, @QueryMap @NotNull final Map<String, String> queries, @NotNull final Continuation<? super Response<EpgBroadcastWsModel>> continuation);

    /**
     * Get the movie details.
     *
     * @param productId
     * @param queries
     * @return the movie details.
     */
    @GET("api/mobile/v2/movie/{productId}")
    Object getMovie(@Path("productId") @NotNull final String productId, @QueryMap @NotNull final Map<String, String> queries, @NotNull final Continuation<? super Response<MovieWsModel>> continuation);

    /**
     * Get the live broadcasts of the epg.
     *
     * @return the current broadcasts.
     */
    @GET("api/mobile/v2/epg/live/")
    Object getLiveEpg(@QueryMap @NotNull final Map<String, String> staticQuery, @NotNull final Continuation<? super Response<List<EpgBroadcastWsModel>>> continuation);

    /**
     * Settings api
     */
    @GET("api/mobile/v2/settings/TextStructure::SETTINGS_FAQ_STRUCTURE")
    Object getSportSettings(@NotNull final Continuation<? super Response<SportSettingsWsModel>> continuation);
}
