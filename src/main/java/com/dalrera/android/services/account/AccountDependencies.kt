/*
 * Declares what the host app hands the account library: an OkHttp client, a data repository and a
 * report sink. Only getApiRepository must be implemented; the other two have defaults.
 */
package com.dalrera.android.services.account

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import okhttp3.OkHttpClient

/**
 * Contract to free elements from the common lib from the account lib
 */
interface AccountDependencies {

    /**
     * Get a okhttp client
     */
    fun getOkHttpClient(): OkHttpClient? {
        // By default no client is supplied and the method returns null.
        return null
    }

    /**
     * Get api repository
     */
    fun getApiRepository(): DataRepository

    /**
     * Get reporter
     */
    fun getReporter(): ReportSink {
        // The default reporter discards every event, error and result, and each call builds a new
        // instance of this object.
        return object : ReportSink {
            override fun addEvent(event: Event) {}

            override fun <T> reportError(report: AnalyticsReport, error: DataError<T>?) {}

            override fun <E> reportResult(
                report: AnalyticsReport,
                dataResult: DataResult<*, DataError<E>>
            ) {

            }
        }
    }
}
