package com.welvelia.androidtv.rmcsport.di

import okhttp3.OkHttpClient

/** One HTTP client with the app's common configuration, shared by the services. */
class NetworkModule(private val builder: OkHttpClient.Builder) {

    private val client: OkHttpClient by lazy { builder.build() }

    fun okHttpClient(): OkHttpClient = client
}
