/*
 * Downloads app, splash, tutorial and more-info settings and images from a CDN through a Retrofit
 * client, wrapping each request in an analytics report. Every public suspend method follows the
 * same path: it switches to dispatcherIO, builds an AnalyticsReport, runs the Retrofit call
 * through wsSuspendCall, maps the WsResult to a DataResult, passes report and result to
 * repositoryCallback.reportResult and returns the result. The Retrofit instance and the
 * SfrSettingsApi client are built lazily on the first request and then shared by all later calls.
 * Image downloads are read fully into memory and rejected above 1000000 bytes.
 */
package com.dalrera.android.services.core.sfr.ws

import android.content.Context
import app.security.cdn.CdnConfig
import app.cdn2.CdnError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Version
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.services.core.sfr.AppResources
import com.dalrera.android.services.core.sfr.SfrServiceConfig
import com.dalrera.android.services.core.sfr.helper.LanguageHelper
import com.dalrera.android.services.core.sfr.ws.model.ApplicationWsModel
import com.dalrera.android.services.core.sfr.ws.model.MoreInfoSettingsWsModel
import com.dalrera.android.services.core.sfr.ws.model.SplashPictureWsModel
import com.dalrera.android.services.core.sfr.ws.model.SplashSettingsWsModel
import com.dalrera.android.services.core.sfr.ws.model.TutorialSettingsDataWsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Every request, including result mapping and reporting, runs in dispatcherIO, which defaults to
 * Dispatchers.IO; callers can pass another context to control where that work runs.
 */
class CdnWsProvider(private val context: Context, private val coreSfrCallback: SfrServiceConfig, private val dispatcherIO: CoroutineContext = Dispatchers.IO) {

    companion object {
        private val LOG = LoggerFactory.getLogger(CdnWsProvider::class.java)
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first requests still build a single
     * Retrofit instance, and nothing is built until a fetch method first needs it.
     */
    private val retrofitLazy = lazy {
        createRetrofit()
    }

    /**
     * Reading this value also forces retrofitLazy, so the first fetch pays for building both the
     * Retrofit instance and the API client.
     */
    private val wsProviderLazy = lazy {
        createWsProvider()
    }

    /**
     * Create a WS client
     */
    private fun createWsProvider(): SfrSettingsApi = retrofitLazy.value.create(SfrSettingsApi::class.java)

    /**
     * Create retrofit
     */
    private fun createRetrofit(): Retrofit {
        // The base URL is read from CdnConfig only once, when the lazy Retrofit is first built, so
        // later changes to that URL do not affect this provider.
        val builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(CdnConfig.getUrl(CdnConfig.UrlKey.CDN_BASE_URL))

        // When the config supplies an OkHttpClient, newBuilder starts from its settings and shares
        // its connection pool; without one, a default OkHttp client is used.
        val okHttpBuilder = coreSfrCallback.httpClient?.newBuilder() ?: OkHttpClient.Builder()

        return builder.client(okHttpBuilder.build()).build()
    }

    /**
     * Fetch application data
     *
     * @param applicationId String
     *
     * @return DataResult
     */
    suspend fun fetchApplicationData(applicationId: String): DataResult<List<ApplicationWsModel>, DataError<CdnError>> {

        // Everything below, including the analytics report, runs inside dispatcherIO, and the
        // block's last expression is the value the method returns.
        return withContext(dispatcherIO) {
            val dataResult: DataResult<List<ApplicationWsModel>, DataError<CdnError>>
            // The same language string is sent with the request and written into the report
            // header, so the report always matches the language actually requested.
            val locale = LanguageHelper.buildLanguage()

            val report = AnalyticsReport(context.getString(AppResources.Strings.cdn_report_application_data))
            // Locale.US keeps the formatted header text independent of the device's locale.
            val param = String.format(Locale.US, context.getString(AppResources.Strings.cdn_param_language), locale)
            report.setHeader("param", param)

            val result: WsResult<Response<List<ApplicationWsModel>>, DataError<CdnError>> =
                wsSuspendCall(
                    call = { wsProviderLazy.value.getCrossReferences(applicationId, locale) },
                    wsDate = report
                )

            // All three WsResult branches assign dataResult, so the reporting step after the when
            // always has a value to report: a non-null body becomes Success, a null body becomes a
            // WsError "empty_body", and both failure kinds pass their error through unchanged.
            when (result) {
                is WsResult.Success -> {
                    val model = result.result.body()

                    // A successful response whose body() is null is still reported and returned as
                    // a failure, so callers never receive a Success with no list.
                    dataResult = if (model != null) {
                        DataResult.Success(model)
                    } else {
                        DataResult.Failure(DataError.WsError(CdnError("empty_body")))
                    }
                }
                is WsResult.FailureWithResult -> {
                    // FailureWithResult keeps only its error here; whatever partial result it
                    // carries is dropped.
                    dataResult = DataResult.Failure(result.error)
                }
                is WsResult.Failure -> {
                    dataResult = DataResult.Failure(result.error)
                }
            }

            // Report
            coreSfrCallback.repositoryCallback.reportResult(report, dataResult)

            // return result
            dataResult
        }
    }

    /**
     * Fetch more info data
     *
     * @param moreInfoId String
     *
     * @return DataResult
     */
    suspend fun fetchMoreInfoSettings(moreInfoId: String): DataResult<MoreInfoSettingsWsModel, DataError<CdnError>> {

        // Same flow as fetchApplicationData, but this report gets no "param" header, since the
        // request has no language or other parameter to record.
        return withContext(dispatcherIO) {
            val dataResult: DataResult<MoreInfoSettingsWsModel, DataError<CdnError>>
            val report = AnalyticsReport(context.getString(AppResources.Strings.cdn_report_more_info_settings))

            val result: WsResult<Response<MoreInfoSettingsWsModel>, DataError<CdnError>> =
                wsSuspendCall(
                    call = { wsProviderLazy.value.getMoreInfo(moreInfoId) },
                    wsDate = report
                )

            when (result) {
                is WsResult.Success -> {
                    val model = result.result.body()

                    // A null body maps to the same "empty_body" WsError used by every other
                    // settings fetch.
                    dataResult = if (model != null) {
                        DataResult.Success(model)
                    } else {
                        DataResult.Failure(DataError.WsError(CdnError("empty_body")))
                    }
                }
                is WsResult.FailureWithResult -> {
                    dataResult = DataResult.Failure(result.error)
                }
                is WsResult.Failure -> {
                    dataResult = DataResult.Failure(result.error)
                }
            }

            // Report
            coreSfrCallback.repositoryCallback.reportResult(report, dataResult)

            // return result
            dataResult
        }
    }


    /**
     * Fetch splash picture
     *
     * @param splashId String
     * @param splashSettings SplashSettingsWsModel
     * @param splashPicture SplashPictureWsModel
     *
     * @return DataResult
     */
    suspend fun fetchSplashPicture(
        splashId: String,
        splashSettings: SplashSettingsWsModel,
        splashPicture: SplashPictureWsModel
    ): DataResult<ByteArray, DataError<CdnError>> {

        // Builds the screen name and density first, because both are sent with the request and the
        // screen name is also written into the report.
        return withContext(dispatcherIO) {
            val dataResult: DataResult<ByteArray, DataError<CdnError>>
            // splashPicture.index must be a valid position in splashSettings.images; otherwise the
            // lookup throws before any request is made, and that exception is not turned into a
            // DataResult.
            val screen = String.format(
                Locale.US,
                context.getString(AppResources.Strings.cdn_splash_picture_screen),
                splashPicture.orientation,
                splashSettings.images[splashPicture.index]
            )
            // The density value is computed from the device context and the size given in the
            // splash settings, then sent as one of the download's parameters.
            val density = LanguageHelper.buildDensity(context, splashSettings.size)

            // report
            val report = AnalyticsReport(context.getString(AppResources.Strings.cdn_report_splash_picture))
            // The report header carries the same screen string that is sent to
            // downloadSplashImage.
            report.setHeader("param", screen)

            // ws call
            val result: WsResult<Response<ResponseBody>, DataError<CdnError>> =
                wsSuspendCall(
                    call = { wsProviderLazy.value.downloadSplashImage(splashId, splashPicture.version, splashPicture.language, density, screen) },
                    wsDate = report
                )


            // Unlike the settings fetches, the Success branch must read the raw body, which can
            // throw, so it is wrapped in try.
            when (result) {
                is WsResult.Success -> {

                    // Any exception while reading the body, such as a dropped connection
                    // mid-download, becomes a WsError "body_error" that keeps the exception as its
                    // cause, instead of escaping the coroutine.
                    dataResult = try {
                        val body = result.result.body()
                        if (body != null) {
                            // bytes() loads the whole body into memory before the size check, so
                            // the limit bounds what is returned, not what is read.
                            val bytes = body.bytes()
                            // manage limit
                            if (bytes.size > 1000000) {
                                // Oversized images are an AppError rather than a WsError: with the
                                // limit at 1000000 bytes, a 1000000-byte image succeeds and a
                                // 1000001-byte one fails here.
                                DataResult.Failure(DataError.AppError(CdnError("bitmap_too_large")))
                            } else {
                                DataResult.Success(bytes)
                            }

                        } else {
                            DataResult.Failure(DataError.WsError(CdnError("empty_body")))
                        }
                    } catch (e: Exception) {
                        DataResult.Failure(DataError.WsError(CdnError("body_error"), e))
                    }
                }
                is WsResult.FailureWithResult -> {
                    dataResult = DataResult.Failure(result.error)
                }
                is WsResult.Failure -> {
                    dataResult = DataResult.Failure(result.error)
                }
            }

            // Report
            coreSfrCallback.repositoryCallback.reportResult(report, dataResult)

            // return result
            dataResult
        }
    }

    /**
     * Fetch splash settings
     *
     * @param splashId String
     *
     * @return DataResult
     */
    suspend fun fetchSplashSettings(splashId: String): DataResult<SplashSettingsWsModel, DataError<CdnError>> {

        // Same flow as fetchMoreInfoSettings, with no "param" header on the report.
        return withContext(dispatcherIO) {
            val dataResult: DataResult<SplashSettingsWsModel, DataError<CdnError>>
            val report = AnalyticsReport(context.getString(AppResources.Strings.cdn_report_splash_settings))

            val result: WsResult<Response<SplashSettingsWsModel>, DataError<CdnError>> =
                wsSuspendCall(
                    call = { wsProviderLazy.value.getSplashSettings(splashId) },
                    wsDate = report
                )

            when (result) {
                is WsResult.Success -> {
                    val model = result.result.body()

                    // A null body becomes the shared "empty_body" WsError.
                    dataResult = if (model != null) {
                        DataResult.Success(model)
                    } else {
                        DataResult.Failure(DataError.WsError(CdnError("empty_body")))
                    }
                }
                is WsResult.FailureWithResult -> {
                    dataResult = DataResult.Failure(result.error)
                }
                is WsResult.Failure -> {
                    dataResult = DataResult.Failure(result.error)
                }
            }

            // Report
            coreSfrCallback.repositoryCallback.reportResult(report, dataResult)

            // return result
            dataResult
        }
    }


    /**
     * Fetch tutorial picture
     *
     * @param appId String
     * @param language String
     * @param version Version
     * @param subFolder String
     * @param pictureName String
     *
     * @return DataResult
     */
    suspend fun fetchTutorialPicture(
        appId: String,
        language: String,
        version: Version,
        subFolder: String,
        pictureName: String
    ): DataResult<ByteArray, DataError<CdnError>> {

        // Same download-and-limit flow as fetchSplashPicture, but the request parameters come
        // straight from the caller, so nothing here can throw before the call.
        return withContext(dispatcherIO) {
            val dataResult: DataResult<ByteArray, DataError<CdnError>>

            // report
            val report = AnalyticsReport(context.getString(AppResources.Strings.cdn_report_tutorial_picture))
            // The header joins the folder and file name with a slash, for example subFolder
            // "intro" and pictureName "a.png" give "intro/a.png".
            report.setHeader("param", "$subFolder/$pictureName")

            // ws call
            val result: WsResult<Response<ResponseBody>, DataError<CdnError>> =
                wsSuspendCall(
                    call = {
                        wsProviderLazy.value.downloadTutorialImage(
                            appId,
                            language,
                            version.majorNumber,
                            version.minorNumber,
                            subFolder,
                            pictureName
                        )
                    },
                    wsDate = report
                )


            // Body reading, the 1000000-byte limit and the error codes match fetchSplashPicture
            // exactly, so a change to one should usually be made to both.
            when (result) {
                is WsResult.Success -> {

                    // Read failures are caught and become a "body_error" WsError that carries the
                    // exception.
                    dataResult = try {
                        val body = result.result.body()
                        if (body != null) {
                            val bytes = body.bytes()
                            // manage limit
                            if (bytes.size > 1000000) {
                                // The error type and the byte limit here match the splash
                                // download.
                                DataResult.Failure(DataError.AppError(CdnError("bitmap_too_large")))
                            } else {
                                DataResult.Success(bytes)
                            }

                        } else {
                            DataResult.Failure(DataError.WsError(CdnError("empty_body")))
                        }
                    } catch (e: Exception) {
                        DataResult.Failure(DataError.WsError(CdnError("body_error"), e))
                    }
                }
                is WsResult.FailureWithResult -> {
                    dataResult = DataResult.Failure(result.error)
                }
                is WsResult.Failure -> {
                    dataResult = DataResult.Failure(result.error)
                }
            }

            // Report
            coreSfrCallback.repositoryCallback.reportResult(report, dataResult)

            // return result
            dataResult
        }
    }

    /**
     * Fetch tutorial settings
     *
     * @param applicationId String
     * @param language String
     * @param version Version
     *
     * @return DataResult
     */
    suspend fun fetchTutorialSettings(
        applicationId: String,
        language: String,
        version: Version
    ): DataResult<TutorialSettingsDataWsModel, DataError<CdnError>> {

        // Only the major and minor numbers of version are sent to the service, while the whole
        // Version object is passed to the report format.
        return withContext(dispatcherIO) {
            val dataResult: DataResult<TutorialSettingsDataWsModel, DataError<CdnError>>
            val report = AnalyticsReport(context.getString(AppResources.Strings.cdn_report_tutorial_settings))
            // The format string from resources receives language first and version second, so the
            // resource's placeholders must follow that order.
            val param = String.format(Locale.US, context.getString(AppResources.Strings.cdn_param_tutorial_settings), language, version)
            report.setHeader("param", param)

            val result: WsResult<Response<TutorialSettingsDataWsModel>, DataError<CdnError>> =
                wsSuspendCall(
                    call = {
                        wsProviderLazy.value.getTutorialSettings(
                            applicationId,
                            language,
                            version.majorNumber,
                            version.minorNumber
                        )
                    },
                    wsDate = report
                )

            when (result) {
                is WsResult.Success -> {
                    val model = result.result.body()

                    // A null body is turned into the "empty_body" WsError, like every other
                    // settings fetch in this class.
                    dataResult = if (model != null) {
                        DataResult.Success(model)
                    } else {
                        DataResult.Failure(DataError.WsError(CdnError("empty_body")))
                    }
                }
                is WsResult.FailureWithResult -> {
                    dataResult = DataResult.Failure(result.error)
                }
                is WsResult.Failure -> {
                    dataResult = DataResult.Failure(result.error)
                }
            }

            // Report
            coreSfrCallback.repositoryCallback.reportResult(report, dataResult)

            // return result
            dataResult
        }
    }
}
