/*
 * Runs a suspending Retrofit call through wsSuspendCall and turns the resulting WsResult into a
 * DataResult. It then reports that result, with the same analytics report, to the repository taken
 * from the callback before returning it.
 */
package com.dalrera.android.sport.cdn.ws.util

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.sport.cdn.dataservice.CdnRepositoryProvider
import errors.ErrorType
import org.slf4j.LoggerFactory
import retrofit2.Response

object CdnWsUtils {

    private val LOG = LoggerFactory.getLogger(
        CdnWsUtils::class.java
    )

    suspend fun <T> cdnWsSuspendCall(
        report: AnalyticsReport,
        call: suspend () -> Response<T>,
        callback: CdnRepositoryProvider
    ): DataResult<T, DataError<ErrorType>> {

        val wsResult: WsResult<Response<T>, DataError<ErrorType>> = wsSuspendCall(
            call,
            report
        )

        val result = when (wsResult) {

            is WsResult.Failure -> {
                DataResult.Failure<DataError<ErrorType>>(wsResult.error)
            }

            is WsResult.FailureWithResult -> {
                // A failure that still carries a result is handled like a plain failure, and only
                // its error is kept.
                DataResult.Failure<DataError<ErrorType>>(wsResult.error)
            }

            is WsResult.Success -> {
                val entity = wsResult.result.body()
                // A successful response with no body becomes a NetworkError wrapping an empty
                // Exception, so callers never receive a null success value.
                if (entity != null) {
                    DataResult.Success(entity)
                } else {
                    DataResult.Failure(
                        DataError.NetworkError(
                            Exception()
                        )
                    )
                }
            }
        }

        // Reporting happens for every outcome, failures included, before the result is returned.
        callback.getRepository().reportResult(
            report,
            result
        )

        return result
    }
}
