/*
 * Retrofit interface for the same offers request as CmsService, but against the v1_0 path.
 */
package com.welvelia.android.selfcare.ott.ws.cms;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface CmsServiceForRmcSport {

    @GET("{consumer}/v1_0/offers/data")
    Observable<CmsOffers> getOffers(@Path("consumer") String consumer);

}
