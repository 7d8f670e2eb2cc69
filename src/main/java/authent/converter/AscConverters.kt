/*
 * Turns failed web service responses into typed data failures by parsing the JSON error body with
 * Gson into an error response model. mapAscFailure gives a bad-login error for 404 responses and a
 * general error for any other status, and can record the server message in an analytics report.
 * mapUnrecoverableFailure marks an OTP error as unrecoverable or default by matching its code
 * against a list the caller passes in. Both keep the failure's original error when the body is
 * absent, unparseable or empty.
 */
package authent.converter

import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.ws.asc.AscErrorResponseWsModel
import com.dalrera.android.services.authent.ws.asc.AscErrorType
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.google.gson.Gson
import org.slf4j.LoggerFactory
import retrofit2.Response

internal object AscConverters {

    /**
     * A 404 status maps to a bad-login error rather than a general one.
     */
    private const val NOT_FOUND_STATUS = 404
    private const val MESSAGE_KEY = "message"

    private val LOG = LoggerFactory.getLogger(AscConverters::class.java)

    /**
     * Returns a failure rebuilt from the parsed error code when parsing succeeds; the analytics
     * report is only touched when a message is present.
     */
    fun <T> mapAscFailure(wsResult: WsResult.FailureWithResult<Response<T>, out DataError<AscError>>, analyticsReport: AnalyticsReport? = null): DataResult.Failure<DataError<AscError>> {
        val jsonError = wsResult.result.errorBody()
        return if (jsonError != null) {
            try {
                // Reading the body consumes it, and any exception from reading or parsing is
                // caught below, which keeps the original error.
                val ascError = Gson().fromJson(jsonError.string(), AscErrorResponseWsModel::class.java)
                if (ascError != null) {
                    ascError.ascErrorWsModel?.message?.let { message ->
                        analyticsReport?.setParameter(MESSAGE_KEY, message)
                    }
                    if (wsResult.result.code() == NOT_FOUND_STATUS) {
                        DataResult.Failure(
                            DataError.WsError(
                                AscError(
                                    AscErrorType.BAD_LOGIN,
                                    ascError.ascErrorWsModel?.code
                                )
                            )
                        )
                    } else {
                        DataResult.Failure(
                            DataError.WsError(
                                AscError(
                                    AscErrorType.OTHER,
                                    ascError.ascErrorWsModel?.code
                                )
                            )
                        )
                    }
                } else {
                    // Gson returns null for an empty body, so the original error is returned.
                    DataResult.Failure(wsResult.error)
                }

            } catch (e: Exception) {
                DataResult.Failure(wsResult.error)
            }
        } else {
            DataResult.Failure(wsResult.error)
        }
    }

    /**
     * An error code found in unrecoverableErrorCodes yields an unrecoverable OTP error; with the
     * default empty list, every parsed error becomes a default error.
     */
    fun <T> mapUnrecoverableFailure(wsResult: WsResult.FailureWithResult<Response<T>, out DataError<OTPError>>, unrecoverableErrorCodes: List<String> = emptyList()): DataResult.Failure<DataError<OTPError>> {
        val jsonError = wsResult.result.errorBody()
        return if (jsonError != null) {
            try {
                val ascError = Gson().fromJson(jsonError.string(), AscErrorResponseWsModel::class.java)
                // Both the response model and its inner error must be non-null, otherwise the
                // original error is kept.
                if (ascError != null && ascError.ascErrorWsModel != null) {
                    if (unrecoverableErrorCodes.contains(ascError.ascErrorWsModel.code)) {
                        DataResult.Failure(
                            DataError.WsError(
                                OTPError.OTPUnrecoverableError(
                                    ascError.ascErrorWsModel.code,
                                    ascError.ascErrorWsModel.message
                                )
                            )
                        )
                    } else {
                        DataResult.Failure(
                            DataError.WsError(
                                OTPError.DefaultError(
                                    ascError.ascErrorWsModel.code,
                                    ascError.ascErrorWsModel.message
                                )
                            )
                        )
                    }
                } else {
                    DataResult.Failure(wsResult.error)
                }

            } catch (e: Exception) {
                DataResult.Failure(wsResult.error)
            }
        } else {
            DataResult.Failure(wsResult.error)
        }
    }
}
