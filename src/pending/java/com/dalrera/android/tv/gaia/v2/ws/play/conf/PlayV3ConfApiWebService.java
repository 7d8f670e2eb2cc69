package com.dalrera.android.tv.gaia.v2.ws.play.conf;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Web service interface for Gaia PlayV3 configuration json file.
 */
public interface PlayV3ConfApiWebService {
    /**
     * Relative path, resolved against the base URL of the Retrofit instance that creates this
     * service.
     */
    @GET("play_v3_conf.json")
    Call<PlayV3Conf> getConf();
}
