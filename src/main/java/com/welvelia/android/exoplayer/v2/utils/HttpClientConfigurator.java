package com.welvelia.android.exoplayer.v2.utils;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

/**
 * Provides a way to configure the OkHttp3 client builder.
 */
 public class HttpClientConfigurator {

    /**
     * Hook to customise the OkHttp client; does nothing by default.
     *
     * @param builder the OkHttp client builder
     */
    public static void configure( @NonNull final OkHttpClient.Builder builder ){
    }
}
