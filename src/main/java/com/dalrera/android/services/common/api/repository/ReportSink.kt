package com.dalrera.android.services.common.api.repository

import androidx.annotation.AnyThread
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.helper.AnalyticsReport

interface ReportSink {

    /**
     * Method use to add a result to report to subscriber
     * @param report Report that describe the cause of the error
     * @param dataResult The result to publish
     */
    @AnyThread
    fun <E> reportResult(report: AnalyticsReport, dataResult: DataResult<*, DataError<E>>) {
    }

    /**
     * Report an error with message and cause
     * @param report the report containing the error message
     * @param error The error that occurred
     */
    @AnyThread
    fun <T> reportError(report: AnalyticsReport, error: DataError<T>?) {
    }

    /**
     * Add an event
     * @param event The event to add
     */
    @AnyThread
    fun addEvent(event: Event) {
    }

    /**
     * Send an event: the same as [addEvent]
     * @param event The event to send
     */
    @AnyThread
    fun sendEvent(event: Event) = addEvent(event)

    /**
     * Log an event: the same as [addEvent]
     */
    fun logEvent(event: Event) = addEvent(event)
}
