package com.dalrera.android.sport.cms.ws.util

import app.cms.CmsError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.sport.cms.dataservice.CmsRepositoryProvider
import org.slf4j.LoggerFactory
import retrofit2.Response

internal object CmsWsUtils {

    private val logger = LoggerFactory.getLogger(CmsWsUtils::class.java)

    suspend fun <T : Any> cmsWsSuspendCall(report: AnalyticsReport, call: suspend () -> Response<T>, callback: CmsRepositoryProvider): DataResult<T, DataError<CmsError>> {
        val result = when (val result = wsSuspendCall<T, CmsError>(call, report)) {
            is WsResult.Success -> {
                val body = result.result.body()
                // A successful response with a null body is still treated as a failure, reported
                // as a NetworkError carrying a bare Exception.
                if (body != null) {
                    DataResult.Success(body)
                } else {
                    DataResult.Failure(DataError.NetworkError(Exception()))
                }
            }
            is WsResult.FailureWithResult -> {
                // Both failure variants forward the helper's error unchanged; the response held by
                // FailureWithResult is not used here.
                DataResult.Failure(result.error)
            }
            is WsResult.Failure -> {
                DataResult.Failure(result.error)
            }
        }

        // Runs for success and failure alike, so the repository sees the same result the caller
        // receives.
        callback.getRepository().reportResult(report, result)

        return result
    }

}
