package com.dalrera.android.tv.gaia.v2.ws.replay;

import com.dalrera.android.tv.gaia.v2.ws.common.Product;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Web service interface for Gaia Replay API
 */
public interface GaiaV2ReplayApiWebService {

    /**
     * Ask Gaia for popular replay products
     * @param profileId The profileId to transmit to Gaia or null
     * @param productsCount The count of product to ask for popular replay products
     * @param headers Query parameters to transmit to Gaia
     * @return Network Call
     */
    @GET("mobile/v1/replay/products/popular")
    Call<List<Product>> getPopular(@Query("profileId") String profileId,
                                   @Query("productsCount") int productsCount,
                                   @QueryMap Map<String, String> headers);

}
