/*
 * Retrofit interface that fetches CMS offer data for a consumer from the v2_0 path.
 */
package com.welvelia.android.selfcare.ott.ws.cms;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface CmsService {

    @GET("{consumer}/v2_0/offers/data")
    Observable<CmsOffers> getOffers(@Path("consumer") String consumer);

}
