package com.dalrera.android.tv.gaia.v2.ws.vod;

import android.arch.lifecycle.LiveData;

import com.dalrera.android.tv.gaia.v2.ws.common.Category;
import com.dalrera.android.tv.gaia.v2.ws.common.Product;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Web service interface for Gaia Browsing API
 */
public interface GaiaV2VoDBrowsingApiWebService {

    /**
     * Ask Gaia for categories of the given store
     *
     * @param storeId       The store id
     * @param profileId     Line item profile id
     * @param productsCount Products count display
     * @param headers       Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/store/{storeId}/categories")
    Call<List<Category>> getCategories(@Path("storeId") String storeId,
                                       @Query("profileId") String profileId,
                                       @Query("productsCount") int productsCount,
                                       @QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for categories of the given store wrapped in a response
     *
     * @param storeId       The store id
     * @param profileId     Line item profile id
     * @param productsCount Products count display
     * @param headers       Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/store/{storeId}/categories")
    Call<com.dalrera.android.tv.gaia.v2.livedata.ApiResponse<List<Category>>> getCategoriesLD(@Path("storeId") String storeId,
                                                                                           @Query("profileId") String profileId,
                                                                                           @Query("productsCount") int productsCount,
                                                                                           @QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for products for the given category
     *
     * @param categoryId Category id
     * @param headers    Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/category/{categoryId}/products")
    Call<List<Product>> getCategoryProducts(@Path("categoryId") String categoryId,
                                            @QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for sub-categories for the given category
     *
     * @param categoryId    Category id
     * @param profileId     Line item profile id
     * @param productsCount Products count display
     * @param headers       Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/category/{categoryId}/subcategories")
    Call<List<Category>> getSubCategories(@Path("categoryId") String categoryId,
                                          @Query("profileId") String profileId,
                                          @Query("productsCount") int productsCount,
                                          @QueryMap Map<String, String> headers);


    /**
     * Get movie data from Gaia
     *
     * @param movieId       ID of the wanted movie
     * @param headers      Query parameters to transmit to Gaia
     * @return Call to Gaia that will return specific Movie content object
     */
    @GET("mobile/v1/movie/{productId}")
    Call<Movie> getMovie(@Path("productId") String movieId,
                         @QueryMap Map<String, String> headers);

    /**
     * Get movie data from Gaia as live data
     *
     * @param movieId       ID of the wanted movie
     * @param headers      Query parameters to transmit to Gaia
     * @return Live data of Call to Gaia that will return specific Movie content object
     */
    @GET("mobile/v1/movie/{productId}")
    LiveData<com.dalrera.android.tv.gaia.v2.livedata.ApiResponse<Movie>> getMovieLD(@Path("productId") String movieId,
                                                                                  @QueryMap Map<String, String> headers);

    /**
     * Get movie data from Gaia
     *
     * @param movieId       ID of the wanted movie
     * @param headers      Query parameters to transmit to Gaia
     * @return Call to Gaia that will return specific Movie content object
     */
    @GET("api/mobile/v2/movie/{productId}")
    Call<Movie> getMovieV2(@Path("productId") String movieId,
                           @QueryMap Map<String, String> headers);

    /**
     * Get movie data from Gaia as live data
     *
     * @param movieId       ID of the wanted movie
     * @param headers      Query parameters to transmit to Gaia
     * @return Live data of Call to Gaia that will return specific Movie content object
     */
    @GET("api/mobile/v2/movie/{productId}")
    LiveData<com.dalrera.android.tv.gaia.v2.livedata.ApiResponse<Movie>> getMovieV2LD(@Path("productId") String movieId,
                                                                                    @QueryMap Map<String, String> headers);

    /**
     * Get serie data from Gaia
     *
     * @param serieId       ID of the wanted serie
     * @param headers      Query parameters to transmit to Gaia
     * @return Call to Gaia that will return specific Serie content object
     */
    @GET("mobile/v1/series/{productId}")
    Call<Serie> getSerie(@Path("productId") String serieId,
                         @QueryMap Map<String, String> headers);

    /**
     * Get serie data from Gaia
     *
     * @param serieId       ID of the wanted serie
     * @param headers      Query parameters to transmit to Gaia
     * @return Call to Gaia that will return specific Serie content object
     */
    @GET("api/mobile/v2/series/{productId}")
    Call<Serie> getSerieV2(@Path("productId") String serieId,
                           @QueryMap Map<String, String> headers);

    /**
     * Get season data from Gaia
     *
     * @param seasonId       ID of the wanted season
     * @param headers      Query parameters to transmit to Gaia
     * @return Call to Gaia that will return specific Season content object
     */
    @GET("mobile/v1/season/{productId}")
    Call<Season> getSeason(@Path("productId") String seasonId,
                           @QueryMap Map<String, String> headers);

    /**
     * Get season data from Gaia
     *
     * @param seasonId       ID of the wanted season
     * @param headers      Query parameters to transmit to Gaia
     * @return Call to Gaia that will return specific Season content object
     */
    @GET("api/mobile/v2/season/{productId}")
    Call<Season> getSeasonV2(@Path("productId") String seasonId,
                             @QueryMap Map<String, String> headers);

    /**
     * This is the only POST here. Unlike the GET lookups, it is not idempotent under HTTP rules,
     * so sending it again is not the same as reading again. The PurchaseContext is sent as the
     * body, and the map entries are sent as query parameters.
     */
    @POST("mobile/v1/product/purchase")
    Call<PurchaseResult> purchase(@Body PurchaseContext purchaseContext,
                                  @QueryMap Map<String, String> headers);

}
