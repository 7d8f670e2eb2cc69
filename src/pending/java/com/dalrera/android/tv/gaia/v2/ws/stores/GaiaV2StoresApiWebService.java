package com.dalrera.android.tv.gaia.v2.ws.stores;

import com.dalrera.android.tv.gaia.v2.ws.common.Category;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Web service interface for Gaia Stores API
 */
public interface GaiaV2StoresApiWebService {

    /**
     * Ask Gaia for data for stores
     *
     * @param headers Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/stores")
    Call<Stores> getStores(@QueryMap Map<String, String> headers);

    /**
     * Ask Gaia for products for the highlights of the stores
     * @param profileId The profileId to transmit to Gaia or null
     * @param productsCount The count of product to ask for each highlight category
     * @param headers Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/stores/products/highlights")
    Call<List<Category>> getHighlights(@Query("profileId") String profileId,
                                       @Query("productsCount") int productsCount,
                                       @QueryMap Map<String, String> headers);

}
