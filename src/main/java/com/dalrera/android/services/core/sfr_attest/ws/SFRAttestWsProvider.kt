/*
 * Posts an integrity token, together with the configured app ID and OS name, to the attest web
 * service. It turns the HTTP outcome into a DataResult that holds either the returned attest
 * string or a typed SFRAttestError. The Retrofit client, the API proxy and the tenant ID are built
 * lazily on the first call, from the settings endpoint and an optional client supplied by the
 * callback. Each call runs on dispatcherIO and records attributes on an analytics report. It then
 * hands the final result and the report to the callback's remote repository.
 */
package com.dalrera.android.services.core.sfr_attest.ws

import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.api.model.SfrAttestCreateRequest
import app.api.model.SfrAttestResponse
import app.api.model.SunErrorResponse
import app.common.AppSettings
import app.resources6.SecurityTokenCallback
import authent.attest.SFRAttestError
import app.attest.AttestHttpConfig
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.services.core.sfr_attest.dataservice.impl.SFRAttestDataServiceConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class SFRAttestWsProvider(
    private val dalreraApplicationSettings: AppSettings,
    private val securityToken: SecurityTokenCallback,
    private val config: SFRAttestDataServiceConfig,
    private val callback: AttestHttpConfig,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO,
) {

    /**
     * Built lazily, so the endpoint in the settings is read on the first request and not when this
     * object is constructed.
     */
    private val retrofit: Retrofit by lazy {
        createRetrofit()
    }
    private val attestService: AttestApi by lazy {
        retrofit.create(AttestApi::class.java)
    }

    /**
     * Used as the prefix of the analytics report name, so it is computed once per provider.
     */
    private val tenantId: String by lazy {
        buildTenantId()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SFRAttestWsProvider::class.java)
    }

    @WorkerThread
    suspend fun createSFRAttest(integrityToken: String?): DataResult<String, DataError<SFRAttestError>> {

        // The network call and the reading of the body both run on dispatcherIO, which defaults to
        // Dispatchers.IO and can be replaced, for example in tests.
        return withContext(dispatcherIO) {
            val report = AnalyticsReport("${tenantId}_sfr_attest_google_v2")
            val request = SfrAttestCreateRequest(config.appId, config.osName, integrityToken)
            val serviceResponse = wsSuspendCall<SfrAttestResponse, SFRAttestError>(
                {
                    // Basic auth credentials are read from the token callback on each call.
                    attestService.postAttest(
                        Credentials.basic(securityToken.username(), securityToken.password()),
                        config.osName,
                        config.appId,
                        request
                    )
                }, report
            )

            return@withContext when (serviceResponse) {
                is WsResult.Success -> {
                    serviceResponse.result.body()?.code?.let { code -> report.setAttribute("code", code) }

                    // A missing body or a null sfrAttest ends in "empty_body", and an empty string
                    // ends in "no_valid_data".
                    serviceResponse.result.body()?.sfrAttest?.let {
                        if (!TextUtils.isEmpty(it)) {
                            DataResult.Success(it)

                        } else {
                            DataResult.Failure(DataError.AppError(SFRAttestError("no_valid_data")))
                        }
                    } ?: DataResult.Failure(DataError.AppError(SFRAttestError("empty_body")))
                }
                // http code != 2xx - read the error body
                is WsResult.FailureWithResult -> {
                    try {
                        // Reading the error body consumes it, so it is read once and reused for
                        // the report header and for parsing. A null parse result, as Gson gives
                        // for empty input, maps to "wrong_json", and any exception falls back to
                        // the wrapper's own error.
                        serviceResponse.result.errorBody()?.let {
                            val data = it.string()
                            report.setHeader("response", data)
                            Gson().fromJson(data, SunErrorResponse::class.java)?.let {
                                DataResult.Failure(DataError.WsError(SFRAttestError(it.message)))
                            } ?: DataResult.Failure(DataError.WsError(SFRAttestError("wrong_json")))
                        } ?: DataResult.Failure(DataError.WsError(SFRAttestError("empty_body")))
                    } catch (e: Exception) {
                        DataResult.Failure(serviceResponse.error)
                    }
                }
                is WsResult.Failure -> {
                    DataResult.Failure(serviceResponse.error)
                }
            }.apply {
                // Runs for every branch, so each result, success or failure, is reported together
                // with its report.
                callback.remoteRepository().reportResult(report, this)
            }
        }
    }

    private fun buildTenantId(): String {
        // For example, a suffix of "_dev" gives the tenant "sun_dev" and the report name
        // "sun_dev_sfr_attest_google_v2".
        return "sun" + dalreraApplicationSettings.setupDataService.sunBaseProdEndpoint.serverConfigSuffix
    }

    private fun createRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .baseUrl(dalreraApplicationSettings.setupDataService.sunBaseProdEndpoint.endpoint)

        // Starts from the callback's client settings when one is provided, and otherwise from a
        // default OkHttp builder.
        val okHttpBuilder = callback.httpClient()?.newBuilder() ?: OkHttpClient.Builder()

        // create retrofit object
        val retrofit = builder.client(okHttpBuilder.build()).build()

        return retrofit
    }
}
