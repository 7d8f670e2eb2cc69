package com.dalrera.android.services.core.channel

import okhttp3.OkHttpClient

/**
 * What the app gives the channel service.
 */
interface ChannelDataProvider {
    fun getOkHttpClient(): OkHttpClient
}
