/*
 * Declares Retrofit calls to the recommendation service: VOD products similar to a product, home
 * recommendation categories and their product pages, moods and their products, and a PUT that
 * rates a product. Every call sends the given map as extra query parameters, despite its name;
 * paged calls also take pageIndex and pageSize.
 */
package com.dalrera.android.tv.gaia.v2.ws.reco;

import com.dalrera.android.tv.gaia.v2.ws.common.Category;
import com.dalrera.android.tv.gaia.v2.ws.common.Product;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Web service interface for Gaia Reco API
 */
public interface GaiaV2RecoApiWebService {

    /**
     * groupeId fills the path segment, while storeId goes into the query string along with the
     * paging values.
     */
    @GET("mobile/v1/products/{groupeId}/similar/vod")
    Call<List<Product>> getRecoForProduct(@Path("groupeId") String groupeId,
                                          @Query("pageIndex") int pageIndex,
                                          @Query("pageSize") int pageSize,
                                          @Query("storeId") String storeId,
                                          @QueryMap Map<String, String> headers);

    /**
     * Returns whole categories rather than products; productsCount and noTracking are both sent as
     * query parameters.
     */
    @GET("mobile/v1/home/reco")
    Call<List<Category>> getRecoHome(@Query("productsCount") int productsCount,
                                     @Query("noTracking") boolean noTracking,
                                     @QueryMap Map<String, String> headers);

    @GET("mobile/v1/home/reco/products/{recoCategoryId}")
    Call<List<Product>> getRecoHomeProducts(@Path("recoCategoryId") String recoCategoryId,
                                            @Query("pageIndex") int pageIndex,
                                            @Query("pageSize") int pageSize,
                                            @QueryMap Map<String, String> headers);

    @GET("mobile/v1/moods/vod")
    Call<List<Mood>> getMoods(@QueryMap Map<String, String> headers);

    /**
     * The moods string fills a single path segment, which Retrofit URL-encodes.
     */
    @GET("mobile/v1/moods/vod/{moods}")
    Call<List<Product>> getMoodProducts(@Path("moods") String moods,
                                        @Query("pageIndex") int pageIndex,
                                        @Query("pageSize") int pageSize,
                                        @QueryMap Map<String, String> headers);

    /**
     * A Void response means success carries no payload; RateRequest is serialized as the request
     * body.
     */
    @PUT("mobile/v1/account/rate/{groupId}")
    Call<Void> rate(@Path("groupId") String groupId,
                    @Body RateRequest rate,
                    @QueryMap Map<String, String> headers);
}
