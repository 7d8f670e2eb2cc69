package com.welvelia.android.selfcare.ott.ws.selfcare;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.g_2;

/**
 * Retrofit interface; "verifierLogin.json" resolves against the base URL the Retrofit instance was
 * built with.
 */
public interface CheckOttUserIdService {

    /**
     * Method to check if an ott userId is defined
     *
     * @param body request
     * @return a checkOttUserIdResponse
     */
    @POST("verifierLogin.json")
    g_2<CheckOttUserIdResponse> checkOttUserId(@Body CheckOttUserIdRequest body);
}
