/*
 * Runs two privacy web service calls, one that sends a user's consent answers and one that fetches
 * the user's privacy status, as suspend functions on an IO dispatcher that return DataResult
 * values. Each public call creates an AnalyticsReport, checks the session identifiant and the
 * token from callback.fetchPolicyText, then sends the request through privacyWsCall. privacyWsCall
 * turns the Retrofit Response returned by wsSuspendCall into a success or a typed PrivacyError.
 * Every outcome, including early validation failures, goes to callback.repository.reportResult
 * before it is returned. The Retrofit instance and the API proxy are built lazily on first use
 * from the self-care endpoint and the shared HTTP client.
 */
package com.dalrera.android.services.privacy.ws

import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyError
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacySession
import com.google.gson.Gson
import app.resources7.PrivacyConfig
import app.resources7.ResourceIds
import app.endpoints.ServiceEndpoints
import services.privacy.api.PrivacyDependencies
import app.privacy2.PrivacyErrorResponseWsModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client for privacy web service calls
 *
 * @property context context used by this client
 * @property config configuration used by this client
 * @property callback callback used by this client
 * @property servicesSetupDataService setup data service used by this client
 */
internal class PrivacyWsClient(
    private val context: Context,
    private val config: PrivacyConfig,
    private val callback: PrivacyDependencies,
    private val servicesSetupDataService: ServiceEndpoints,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    /**
     * Converter order matters because Retrofit asks factories in the order they were added and
     * uses the first one that can handle a type. StringEnumConverterFactory therefore gets first
     * chance and Gson handles everything else. Because this is lazy, the endpoint and httpClient
     * are read only when the first request is made.
     */
    private val retrofit: Retrofit by lazy {
            /*
                Create retrofit with a custom converter first and Gson converter for the others
             */
            Retrofit.Builder()
                .addConverterFactory(StringEnumConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(servicesSetupDataService.selfCareEndpoint.endpoint)
                .client(callback.httpClient)
                .build()
    }
    /**
     * The proxy is created once on first access and reused by both public calls.
     */
    private val privacyApi: PrivacyWebService by lazy { this.retrofit.create(PrivacyWebService::class.java) }

    /**
     * This is the endpoint's serverConfigSuffix, not the URL Retrofit connects to; it only fills
     * the placeholder in label and errorPrefix.
     */
    val baseUrl: String by lazy { servicesSetupDataService.selfCareEndpoint.serverConfigSuffix }
    /**
     * Names the analytics report of getPrivacy. Both public methods take a parameter also called
     * label that shadows this property, so getPrivacy reaches it through this@PrivacyWsClient.
     */
    val label : String by lazy {
        context.getString(ResourceIds.string.privacy_ws_label, baseUrl)
    }

    /**
     * Used only as the name of the analytics report in setMultiPrivacy.
     */
    private val errorPrefix: String by lazy {
        context.getString(ResourceIds.string.privacy_ws_error_prefix, baseUrl)
    }

    // region ==================================================================================== //
    //                                          Public service calls
    // region ==================================================================================== //

    /**
     * Ws call to set user privacy data
     * @param session current auth backend session
     * @param label label sent to the web service
     * @param answer privacy answer
     */
    suspend fun setMultiPrivacy(session: PrivacySession, label: String, answer: PrivacyDataAnswer): DataResult<Unit, DataError<PrivacyError>> =
        withContext(dispatcherIO) {
            // The report is created before any validation so that early failures are reported
            // under the same name as network results.
            val report = AnalyticsReport(errorPrefix)

            val userId = session.identifiant
            // The token is fetched before userId is checked, so this call happens even when the
            // identifiant is empty.
            val serverAuthToken = callback.fetchPolicyText(session)

            // check user id
            if (TextUtils.isEmpty(userId)) {
                // An empty or null identifiant ends the call with an AppError (bad_request,
                // no_userid) and no request is sent.
                val error = DataResult.Failure(DataError.AppError(PrivacyError.DefaultError(code = BAD_REQUEST, message = "no_userid")))
                callback.repository.reportResult(report, error)
                return@withContext error
            }

            // TextUtils.isEmpty treats both null and "" as empty.
            val token = serverAuthToken
            // check token
            if (TextUtils.isEmpty(token)) {
                val error = DataResult.Failure(DataError.AppError(PrivacyError.DefaultError(code = BAD_REQUEST, message = "empty_token")))
                callback.repository.reportResult(report, error)
                return@withContext error
            }


            // Builds {"consents":[{"typeConsent":…,"value":…},…]} with one entry per purpose in
            // list order. For example, two purposes give an array of two objects, and an empty
            // list sends {"consents":[]}.
            val jsonPrivacyAnswer = JSONObject()
            try {
                val oneConsentArray = JSONArray()
                for (privacy in answer.privacyPurposeList) {
                    val oneConsent = JSONObject()
                    oneConsent.put("typeConsent", privacy.typeConsent)
                    oneConsent.put("value", privacy.newValue)
                    oneConsentArray.put(oneConsent)
                }
                jsonPrivacyAnswer.put("consents", oneConsentArray)
            } catch (e: JSONException) {
                // should not occur
            }
            val body = jsonPrivacyAnswer.toString().toRequestBody(
                JSON_CONTENT_TYPE.toMediaType()
            )

            // The signCgu response body is only checked for presence: any non-null body becomes
            // Success(Unit), and a failure is rewrapped with the same error so the result type
            // drops the body type.
            val result: DataResult<Unit, DataError<PrivacyError>> =
                privacyWsCall(report, JSON_CONTENT_TYPE) { privacyApi.signCgu(token, userId, label, body) }.let {
                    when (it) {
                        is DataResult.Success -> {
                            DataResult.Success(Unit)
                        }
                        is DataResult.Failure -> {
                            DataResult.Failure(it.error)
                        }
                    }
                }
            // The mapped result is reported, so success appears as Unit in analytics.
            callback.repository.reportResult(report, result)
            return@withContext result
        }

    /**
     * Ws call to get user privacy data
     */
    @WorkerThread
    suspend fun getPrivacy(session: PrivacySession, label: String, parcours: PrivacyParcours?): DataResult<PrivacyDataResponse, DataError<PrivacyError>> =
        withContext(dispatcherIO) {
            // Uses the client's label property, not the label parameter, which is passed to the
            // service instead.
            val report = AnalyticsReport(this@PrivacyWsClient.label)
            // The parcours name becomes a report header value, which is null when no parcours is
            // given.
            report.setHeader(context.getString(ResourceIds.string.privacy_parcours_header), parcours?.name)

            val userId = session.identifiant
            val serverAuthToken = callback.fetchPolicyText(session)

            // The userId check comes first, so when both values are empty the error is no_userid.
            val result =
                when {
                    // Check userId and access token
                    TextUtils.isEmpty(userId) -> {
                        DataResult.Failure(
                            DataError.AppError(PrivacyError.DefaultError(code = BAD_REQUEST, message = "no_userid"))
                        )
                    }
                    TextUtils.isEmpty(serverAuthToken) -> {
                        DataResult.Failure(
                            DataError.AppError(PrivacyError.DefaultError(code = BAD_REQUEST, message = "empty_token"))
                        )
                    }
                    else -> {
                        val token = serverAuthToken
                        // parcours?.name sends null when no parcours is given, leaving that
                        // argument to Retrofit's handling of null parameters.
                        privacyWsCall(report, JSON_CONTENT_TYPE) { privacyApi.fetchIscguStatus(token, userId, label, parcours?.name) }
                    }
                }
            callback.repository.reportResult(report, result)
            return@withContext result
        }

    // endregion ================================================================================= //


    // region ==================================================================================== //
    //                                         Private service calls
    // region ==================================================================================== //

    private suspend fun <T> privacyWsCall(report: AnalyticsReport, allowedContentType: String?, call: suspend () -> Response<T>): DataResult<T, DataError<PrivacyError>> {
        // The outer try turns any exception thrown by wsSuspendCall or by the mapping into
        // OTHER_ERROR and records its stack on the report.
        return try {
            when (val wsResult = wsSuspendCall<T, PrivacyError>(call, report)) {
                is WsResult.Success -> {
                    // A successful status with a null body, as Retrofit gives for 204 or 205,
                    // becomes an empty_body WsError.
                    wsResult.result.body()?.let {
                        DataResult.Success(it)
                    } ?: DataResult.Failure(error = DataError.WsError(PrivacyError.DefaultError(code = EMPTY_BODY_ERROR)))
                }
                is WsResult.FailureWithResult -> {
                    // For a failure that has a response, the error body is read as
                    // PrivacyErrorResponseWsModel. Only when its nested privacyErrorWsModel is
                    // present does the result carry the server's code and message; otherwise the
                    // HTTP status code is returned.
                    val body = wsResult.result.errorBody()
                    if (body != null) {
                        try {
                            // body.string() reads and closes the error body, so it can be read
                            // only once here.
                            val privacyError: PrivacyErrorResponseWsModel? = Gson().fromJson(body.string(), PrivacyErrorResponseWsModel::class.java)
                            privacyError?.privacyErrorWsModel?.let {
                                report.setParameter(MESSAGE_KEY, it.message)
                                DataResult.Failure(error =
                                if (it.code == INCOMPATIBLE_USER_CODE) {
                                    DataError.WsError(PrivacyError.IncompatibleUserError(code = INCOMPATIBLE_USER_CODE, message = it.message))
                                } else {
                                    DataError.WsError(PrivacyError.DefaultError(code = it.code, message = it.message))
                                }
                                )
                            } ?: DataResult.Failure(error = DataError.HttpError(wsResult.result.code()))
                        } catch (e: Exception) {
                            // Malformed JSON or any read failure falls back to the HTTP status
                            // code, as an unparsed body does.
                            DataResult.Failure(error = DataError.HttpError(wsResult.result.code()))
                        }
                    } else {
                        // Without an error body, the Content-Type header is matched by substring.
                        // "application/json; charset=utf-8" passes and gives HttpError with the
                        // status, "text/html" gives wrong_content_type, and a missing header gives
                        // HttpError.
                        val typeReceived = wsResult.result.headers()["Content-Type"]
                        if (allowedContentType != null && typeReceived != null && !typeReceived.contains(allowedContentType)) {
                            DataResult.Failure(error = DataError.WsError(PrivacyError.DefaultError(code = WRONG_CONTENT_TYPE)))
                        } else {
                            DataResult.Failure(error = DataError.HttpError(wsResult.result.code()))
                        }
                    }
                }
                is WsResult.Failure -> {
                    // Failures without a response keep the error produced by wsSuspendCall
                    // unchanged.
                    DataResult.Failure(error = wsResult.error)
                }
            }
        } catch (e: Exception) {
            // The exception is recorded on the report before reportResult is called by the caller.
            report.setHeader(STACK_KEY, Event.Builder.formatExceptionForInfoStat(e))
            DataResult.Failure(error = DataError.WsError(PrivacyError.DefaultError(code = OTHER_ERROR)))
        }
    }

    // endregion ================================================================================= //

    //region ===================================================================================== //
    //                                  Companion
    //region ===================================================================================== //

    companion object {
        private val LOGGER = LoggerFactory.getLogger(PrivacyWsClient::class.java)

        /**
         * Key under which the server error message is stored on the report.
         */
        private const val MESSAGE_KEY = "message"
        private const val STACK_KEY = "stack"
        private const val EMPTY_BODY_ERROR = "empty_body"
        private const val OTHER_ERROR = "other_error"
        private const val WRONG_CONTENT_TYPE = "wrong_content_type"
        private const val BAD_REQUEST = "bad_request"

        /**
         * Compared against the code field of the parsed error body.
         */
        private const val INCOMPATIBLE_USER_CODE = "error.incompatible_user"

        /**
         * Serves as both the media type of the request body and the substring expected in error
         * responses' Content-Type.
         */
        private var JSON_CONTENT_TYPE = "application/json"
    }

    //endregion ================================================================================== //
}
