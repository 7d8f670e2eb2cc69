package com.dalrera.android.tv.gaia.v2.ws.search;

import com.dalrera.android.tv.gaia.v2.ws.common.Product;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Web service interface for Gaia Search API
 */
public interface GaiaV2SearchApiWebService {

    /**
     * Ask Gaia for items fitting given query accross all content centers.
     *
     * @param query The query of the search
     * @param profileId The profileId to connect to Gaia
     * @param resultCount The maximum count of response to return
     * @param headers Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/search/autocomplete/{query}")
    Call<List<String>> autocomplete(@Path("query") String query,
                                    @Query("profileId") String profileId,
                                    @Query("resultCount") int resultCount,
                                    @QueryMap Map<String, String> headers);

    /**
     * Do a search content center clustered product search for given query accross all content centers.
     *
     * @param query The query of the search
     * @param profileId The profileId to connect to Gaia
     * @param productsCount The maximum count of products to return
     * @param headers Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/search/{query}")
    Call<SearchResult> searchByKeyWord(@Path("query") String query,
                                       @Query("profileId") String profileId,
                                       @Query("productsCount") int productsCount,
                                       @QueryMap Map<String, String> headers);



    /**
     * Do a search of product for a given category of product and a given query and return the result page by page.
     *
     * @param sort The sort option
     * @param products The category of products to search
     * @param query The query of the search
     * @param profileId The profileId to connect to Gaia
     * @param pageIndex The index of the page
     * @param pageSize The size of the page
     * @param headers Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/search/{context}/{query}")
    Call<List<Product>> searchByKeyWordInContext(@Path("context") String products,
                                                 @Path("query") String query,
                                                 @Query("profileId") String profileId,
                                                 @Query("sort") String sort,
                                                 @Query("pageIndex") int pageIndex,
                                                 @Query("pageSize") int pageSize,
                                                 @QueryMap Map<String, String> headers);

}
