package com.dalrera.android.tv.gaia.v2.ws.sport.common;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Web service interface for Gaia Sport API
 */
public interface GaiaV2SportCommonApiWebService {

    /**
     * Get category data from Gaia
     *
     * @param categoryId ID of the wanted category
     * @param headers    Query parameters to transmit to Gaia
     * @return Call to Gaia that will return specific Category object
     */
    @GET("api/mobile/v2/category/{paramId}/content")
    Call<SportCategory> getCategory(@Path("paramId") String categoryId,
                                    @QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for products for the given category
     *
     * @param categoryId Category id
     * @param skip       The offset
     * @param limit      The page size limit
     * @param headers    Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("api/mobile/v2/category/{paramId}/products")
    Call<List<SportItem>> getProducts(@Path("paramId") String categoryId,
                                      @Query("skip") Integer skip,
                                      @Query("limit") Integer limit,
                                      @QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for sub-categories for the given category
     *
     * @param categoryId Category id
     * @param skip       The offset
     * @param limit      The page size limit
     * @param headers    Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("api/mobile/v2/category/{paramId}/subcategories")
    Call<List<SportItem>> getSubCategories(@Path("paramId") String categoryId,
                                           @Query("skip") Integer skip,
                                           @Query("limit") Integer limit,
                                           @QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for items for the current continue watching list
     *
     * @param skip       The offset
     * @param limit      The page size limit
     * @param headers    Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("api/mobile/v2/continueWatching")
    Call<List<SportItem>> getContinueWatching(@Query("skip") Integer skip,
                                              @Query("limit") Integer limit,
                                              @QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for items for the current favorites list
     *
     * @param skip       The offset
     * @param limit      The page size limit
     * @param headers    Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("api/mobile/v2/favorites")
    Call<List<SportItem>> getFavorites(@Query("skip") Integer skip,
                                       @Query("limit") Integer limit,
                                       @QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for items to display on the Live main page
     *
     * @param skip       The offset
     * @param limit      The page size limit
     * @param headers    Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("api/mobile/v2/epg/live")
    Call<List<SportLiveItem>> getLive(@Query("skip") Integer skip,
                                      @Query("limit") Integer limit,
                                      @QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for items for the Sport animation page
     *
     * @param categoryId Category id
     * @param skip       The offset
     * @param limit      The page size limit
     * @param headers    Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("api/mobile/v2/animation/{paramId}/content")
    Call<List<SportItem>> getAnimation(@Path("paramId") String categoryId,
                                       @Query("skip") Integer skip,
                                       @Query("limit") Integer limit,
                                       @QueryMap Map<String, String> headers);
}
