package com.welvelia.android.exoplayer.v2.drm.ws

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit service of the Widevine provisioning server.
 */
internal interface AccountManagerSetDataService {

    /** Posts the signed provisioning request carried in [path] and returns the raw provisioning response. */
    @POST
    suspend fun provision(@Url path: String): Response<ResponseBody>
}
