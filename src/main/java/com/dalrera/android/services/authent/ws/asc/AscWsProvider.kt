/*
 * Calls the ASC login-verification web service and turns its reply into a DataResult. A lazily
 * built Retrofit client starts from the shared OkHttp client's configuration when one is supplied,
 * and the service proxy is created from it on first use. verifyLogin moves to the IO context and
 * builds an analytics report keyed by a version string. It then sends Basic credentials taken from
 * the CAS session, maps the reply's code to a status, records an event, and reports the outcome
 * before returning it.
 */
package com.dalrera.android.services.authent.ws.asc

import androidx.annotation.WorkerThread
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.model.VerificationStatus
import com.dalrera.android.services.authent.utils.buildVersionString
import com.dalrera.android.services.authent.utils.getServiceUrl
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.google.gson.GsonBuilder
import authent.converter.AscConverters
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.ids.AppResourceIds
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.endpoints.ServiceEndpoints

/**
 * Provider of ASC Web Services
 */
internal class AscWsProvider(

    private val authenticationConfig: AuthentSession,
    private val authenticationCallback: AuthDataServiceDependencies,
    private val servicesSetupDataService: ServiceEndpoints,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    private val retrofit: Retrofit by lazy {
        val currentClient = authenticationCallback.httpClient
        // newBuilder keeps the shared client's interceptors, timeouts and connection pool. With no
        // shared client, a default builder is used.
        val clientBuilder = if(currentClient != null )  currentClient.newBuilder() else OkHttpClient.Builder()

        // The base URL is resolved once, on first access, so later changes to the session or
        // endpoints do not reach this client.
        Retrofit.Builder()
            .baseUrl(getServiceUrl(authenticationConfig, servicesSetupDataService))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(clientBuilder.build())
            .build()
    }

    /**
     * Create an ASC web service
     */
    private val ascWebService: AscWebService by lazy {
        retrofit.create(AscWebService::class.java)
    }

    /**
     * Create application value used to connect to ASC webservices
     */
    private fun createCasApplicationValue(): String? {
        val login = authenticationConfig.casAuthConfig.getUserId()
        val password = authenticationConfig.casAuthConfig.getSessionId()

        // If either the user id or the session id is null, no credentials are built and the call
        // sends null as the application value.
        return if (login != null && password != null) {
            Credentials.basic(login, password)
        } else null

    }

    /**
     * return kpi key of login for given end mode
     */
    private fun getKpiForAscEndMode(mode: Int) = buildVersionString(authenticationConfig, servicesSetupDataService, mode)


    @WorkerThread
    suspend fun verifyLogin(login: String, apiConsumer: String? = null): DataResult< VerificationStatus, DataError<AscError>> =
        withContext(dispatcherIO) {
            // KPI
            val kpiKey = getKpiForAscEndMode(AppResourceIds.StringIds.ascVerifyLogin)
            val report = AnalyticsReport(kpiKey).apply {
                setHeader(KV_LOGIN, login)
            }

            // GO for WS
            val wsResult = wsSuspendCall<_, AscError>({
                // Credentials are rebuilt on every call, so a session id renewed since the last
                // call is used.
                ascWebService.verifyLogin(createCasApplicationValue(), login, apiConsumer)
            }, report)

            // KPI
            val result = when (wsResult) {
                is WsResult.Success -> {
                    val body = wsResult.result.body()
                    // The code is null when the body or its response is missing. fromValue then
                    // receives null, and the event key falls back to "unknown".
                    val code = body?.response?.code

                    val status = VerificationStatus.fromValue(code)

                    val event = Event.newBuilder()
                        .type("data_$kpiKey")
                        .key(code ?: "unknown")
                        .build()
                    // An event is recorded only on success. It uses the same kpi key as the
                    // report, prefixed with "data_".
                    authenticationCallback.repository.addEvent(event)
                    DataResult.Success(status)
                }
                is WsResult.FailureWithResult -> AscConverters.mapAscFailure(wsResult, report)
                is WsResult.Failure -> DataResult.Failure(wsResult.error)
            }

            // The report is sent for every branch, failures included, before the result is
            // returned.
            authenticationCallback.repository.reportResult(report,result)

            result
        }

    companion object {
        private const val KV_LOGIN = "login"
        private val LOGGER: Logger = LoggerFactory.getLogger(AscWsProvider::class.java)
    }

}
