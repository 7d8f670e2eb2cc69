/*
 * Retrofit interface with two calls to the remote device service: listing the devices for a token
 * and deleting a device. Each call suspends and resumes with a Retrofit Response, which keeps the
 * HTTP status and body, so callers check the status themselves.
 */
package com.dalrera.android.tv.device.ws;

import annotations.NotNull;
import annotations.Nullable;

import com.dalrera.android.tv.device.ws.model.AsgardDeleteDeviceRequestWsModel;
import com.dalrera.android.tv.device.ws.model.AsgardDeleteDeviceResponseWsModel;
import com.dalrera.android.tv.device.ws.model.AsgardDeviceWsModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface DeviceWsApi {
    /**
     * The token goes in the URL as the "token" query parameter, not in a header.
     */
    @GET("asgard-domain/public/listDevice")
    @Nullable
    Object listDevices(@Query("token") @NotNull String token, @NotNull Continuation<? super Response<List<AsgardDeviceWsModel>>> cont);

    /**
     * The request model is serialized as the POST body; the response body is parsed into
     * AsgardDeleteDeviceResponseWsModel.
     */
    @POST("asgard-domain/public/deleteDevice")
    @Nullable
    Object deleteDevice(@Body @NotNull AsgardDeleteDeviceRequestWsModel body, @NotNull Continuation<? super Response<AsgardDeleteDeviceResponseWsModel>> cont);
}
