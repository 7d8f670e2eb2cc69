package com.dalrera.android.sport.gaia.ws;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.sport.gaia.ws.model.MobileTileWsModel;
import com.dalrera.android.sport.gaia.ws.model.StoresWsModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * Retrofit interface for user endpoints. getStores uses a v1 path without the api prefix, unlike
 * the other two. skip and limit may be null, in which case Retrofit leaves them out. staticQuery
 * entries are appended as further query parameters and must not contain null keys or values.
 */
public interface MobileUserWsApi {

    /**
     * Get the stores.
     *
     * @return the stores
     */
    @GET("mobile/v1/stores")
    Object getStores(@QueryMap @NotNull final Map<String, String> staticQuery, @NotNull final Continuation<? super Response<StoresWsModel>> continuation);

    /**
     * User
     */

    /**
     * Get the continue watching tiles of the user.
     *
     * @return the continue watching tiles
     */
    @GET("api/mobile/v2/continueWatching")
    Object getContinueWatching(@Query("skip") @Nullable final Integer skip, @Query("limit") @Nullable final Integer limit, @QueryMap @NotNull final Map<String, String> staticQuery, @NotNull final Continuation<? super Response<List<MobileTileWsModel>>> continuation);

    /**
     * Get the favorite tiles of the user.
     *
     * @return the favorite tiles
     */
    @GET("api/mobile/v2/favorites")
    Object getFavorites(@Query("skip") @Nullable final Integer skip, @Query("limit") @Nullable final Integer limit, @QueryMap @NotNull final Map<String, String> staticQuery, @NotNull final Continuation<? super Response<List<MobileTileWsModel>>> continuation);
}
