/*
 * Declares three POST calls, for app initialisation, app update and usage reporting. Each takes
 * the Authorization header value and a typed request body and yields a typed response.
 */
package com.dalrera.android.services.core.remote.api;

import com.dalrera.android.services.core.internal.data.init.InitAppRequest;
import com.dalrera.android.services.core.internal.data.init.InitAppResponse;
import com.dalrera.android.services.core.internal.data.report.ReportUsageRequest;
import com.dalrera.android.services.core.internal.data.report.ReportUsageResponse;
import com.dalrera.android.services.core.internal.data.update.UpdateAppRequest;
import com.dalrera.android.services.core.internal.data.update.UpdateAppResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Sun webservice interface
 */

public interface SunService {

    String AUTHORIZATION = "Authorization";

    /**
     * Posts the init request; the caller must supply the full header value, since nothing here
     * adds a scheme prefix.
     */
    @POST("initapp/v1")
    Call<InitAppResponse> fetchInitApp(
            @Header(AUTHORIZATION) String authorizationToken,
            @Body InitAppRequest initAppRequest);

    /**
     * Sends the update request in the same way as the init call, with its own request and response
     * types.
     */
    @POST("updateapp/v1")
    Call<UpdateAppResponse> fetchUpdateApp(
            @Header(AUTHORIZATION) String authorizationToken,
            @Body UpdateAppRequest updateAppRequest);

    /**
     * Reports usage; the result arrives as a parsed ReportUsageResponse, not as a raw body.
     */
    @POST("reportusage/v1")
    Call<ReportUsageResponse> fetchReportUsage(
            @Header(AUTHORIZATION) String authorizationToken,
            @Body ReportUsageRequest reportUsageRequest);
}
