package com.dalrera.android.tv.device.dataservice

import com.dalrera.android.services.common.api.repository.ReportSink
import okhttp3.OkHttpClient

/** What the device service needs from the app: HTTP client, token and report sink. */
interface DeviceDataServiceCallback {

    fun getHttpClientBuilder(withAuthentication: Boolean): OkHttpClient

    fun getToken(): String?

    /** True when no token was ever stored, false when the stored one is not valid. */
    fun isTokenEmpty(): Boolean

    fun getReporter(): ReportSink
}
