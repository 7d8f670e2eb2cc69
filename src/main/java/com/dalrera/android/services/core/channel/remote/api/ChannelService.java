/*
 * Declares the Retrofit calls for the channel register and provisioning endpoints, each a POST
 * carrying a caller-supplied Authorization header and a JSON request body. Each method only builds
 * a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.dalrera.android.services.core.channel.remote.api;

import com.dalrera.android.services.core.channel.internal.data.CommonRequest;
import com.dalrera.android.services.core.channel.ws.model.ProvisioningResponse;
import com.dalrera.android.services.core.channel.internal.data.register.ChannelRequest;
import com.dalrera.android.services.core.channel.internal.data.register.read.ReadResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Channels webservices interface
 */
public interface ChannelService {

    String AUTHORIZATION = "Authorization";

    String IF_NONE_MATCH = "If-None-Match";

    String PBI = "pbi";

    /**
     * Reads the register; the parsed body arrives as a ReadResponse.
     */
    @POST("channels/v1/register/read")
    Call<ReadResponse> fetchRegisterRead(
            @Header(AUTHORIZATION) String authorizationToken,
            @Body CommonRequest commonRequest);

    /**
     * Declared as Call<Void>, so any response body is discarded and the caller can judge the
     * outcome only by the HTTP status.
     */
    @POST("channels/v1/register/create")
    Call<Void> fetchRegisterCreate(
            @Header(AUTHORIZATION) String authorizationToken,
            @Body ChannelRequest commonRequest);

    @POST("channels/v1/register/delete")
    Call<Void> fetchRegisterDelete(
            @Header(AUTHORIZATION) String authorizationToken,
            @Body ChannelRequest commonRequest);

    /**
     * Passing an entity tag in If-None-Match makes this a conditional request under HTTP rules, so
     * an unchanged resource may come back as 304 with no body instead of a ProvisioningResponse.
     */
    @POST("channels/v1/provisioning/{" + PBI + "}/read")
    Call<ProvisioningResponse> fetchProvisioning(
            @Header(AUTHORIZATION) String authorizationToken,
            @Header(IF_NONE_MATCH) String ifNoneMatch,
            @Path(value = PBI) String pbi,
            @Body CommonRequest commonRequest);
}
