/*
 * Calls the ASC selfcare web service to change a user's password and to fetch the password rules
 * text, and turns each HTTP outcome into a DataResult whose failures can carry a typed
 * PasswordError. Both public suspend methods share one lazily built Retrofit instance. Its base
 * URL depends on the configured authentication type, and its OkHttp client starts from the one the
 * AuthenticationCallback provides, if any. Each call builds a KpiReport, passes it with the
 * request to CoroutineHelper.callWebService and maps the returned WsResult. It then hands the
 * report and the final result to the callback's KPI reporter before returning.
 */
package com.dalrera.android.services.authent.ws.asc

import androidx.annotation.WorkerThread
import com.dalrera.android.services.authent.R
import com.dalrera.android.services.authent.dataservice.AuthenticationCallback
import com.dalrera.android.services.authent.dataservice.AuthenticationConfig
import com.dalrera.android.services.authent.dataservice.AuthenticationType
import com.dalrera.android.services.authent.model.PasswordError
import com.dalrera.android.services.authent.model.PasswordErrorType
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.CoroutineHelper
import com.dalrera.android.services.common.helper.KpiReport
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import staticstore.StaticStore

/**
 * The only state besides the constructor values is the lazy Retrofit below, so one instance can
 * serve repeated calls of both methods.
 */
internal class ChangePasswordWsProvider(
    private val authenticationConfig: AuthenticationConfig,
    private val authenticationCallback: AuthenticationCallback
) {

    companion object {

        private val LOGGER = LoggerFactory.getLogger(ChangePasswordWsProvider::class.java)

        /**
         * Error codes read from the ascErrorWsModel.code field of an error body. changePassword
         * matches them exactly and case-sensitively, and any other code maps to
         * PasswordErrorType.OTHER.
         */
        private const val PREVIOUS_PASSWORD_MANDATORY_ERROR_CODE = "ANCIEN_MOT_DE_PASSE_OBLIGATOIRE"

        private const val NEW_PASSWORD_MANDATORY_ERROR_CODE = "NOUVEAU_MOT_DE_PASSE_OBLIGATOIRE"

        private const val NEW_PASSWORD_MUST_BE_DIFFERENT_ERROR_CODE = "NOUVEAU_MOT_DE_PASSE_DIFFERENT_AUX_DERNIERS_MOTS_DE_PASSE"

        private const val PREVIOUS_PASSWORD_INCORRECT_ERROR_CODE = "ANCIEN_MOT_DE_PASSE_INCORRECT"

        private const val NEW_PASSWORD_LENGTH_ERROR_CODE = "TAILLE_MOT_DE_PASSE_INCORRECT"

        private const val NEW_PASSWORD_DIGITAL_CHARACTERS_COUNT_ERROR_CODE = "NOMBRE_CARACTERES_NUMERIQUES_INCORRECT"

        private const val NEW_PASSWORD_UPPERCASE_LOWERCASE_CHARACTERS_COUNT_ERROR_CODE = "NOMBRE_CARACTERES_MAJISCULE_OU_MINUSCULE_INCORRECT"
    }

    /**
     * Built on first access and then reused by every call, so a change to authenticationConfig
     * settings after that point does not change the base URL.
     */
    private val selfcareWebservicesRetrofit: Retrofit by lazy {

        val apiBaseUrl = when (authenticationConfig.settings.authenticationType) {
            AuthenticationType.DEFAULT -> {
                StaticStore.getStatic(4)
            }
            AuthenticationType.RBP -> {
                StaticStore.getStatic(5)
            }
            // For OTHER, a null or empty selfcareBaseUrl falls back to the same static value as
            // DEFAULT, so selfcareBaseUrl = "" routes like DEFAULT while its KPI names still use
            // the OTHER label.
            AuthenticationType.OTHER -> {
                authenticationConfig.selfcareBaseUrl?.takeIf {
                    it.isNotEmpty()
                } ?: StaticStore.getStatic(4)
            }
        }

        // newBuilder() keeps the callback client's interceptors and timeouts and leaves that
        // client itself unchanged. With no client provided, a bare builder is used.
        val okHttpClientBuilder = authenticationCallback.provideOkHttpClient()?.newBuilder()
            ?: OkHttpClient.Builder()

        // A base URL that Retrofit cannot parse makes this throw. Because it runs inside lazy,
        // that happens at first access, inside the lambda given to CoroutineHelper.callWebService.
        Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(okHttpClientBuilder.build())
            .build()
    }

    /**
     * Returns the Basic Authorization value built from the CAS application login and password, or
     * null if either is null. getPasswordRules passes the value to the service call as is.
     */
    private fun createCasApplicationValue(): String? {
        val username = authenticationConfig.settings.casApplicationLogin
        val password = authenticationConfig.settings.casApplicationPassword
        return if (username != null && password != null) {
            Credentials.basic(username, password)
        } else {
            null
        }
    }

    /**
     * Formats the given KPI resource with an end-mode label as its one argument. OTHER and RBP get
     * their own label strings, while DEFAULT gets an empty string, so the same resource yields a
     * different KPI name per authentication type.
     */
    private fun getKpiForAscEndMode(stringResource: Int): String {
        return authenticationConfig.context.getString(stringResource,
            when (authenticationConfig.settings.authenticationType) {
                AuthenticationType.OTHER -> {
                    authenticationConfig.context.getString(R.string.kpi_asc_end_mode_other)
                }
                AuthenticationType.RBP -> {
                    authenticationConfig.context.getString(R.string.kpi_asc_end_mode_rbp)
                }
                else -> ""
            }
        )
    }

    @WorkerThread
    suspend fun changePassword(
        casToken: String,
        login: String,
        oldPassword: String,
        newPassword: String,
        apiConsumer: String? = null
    ): DataResult<Unit, DataError<PasswordError>> {

        // The report goes to CoroutineHelper.callWebService with the request and later to the KPI
        // reporter with the result. Only the login is added as a parameter, not the passwords.
        val kpiReport = KpiReport(getKpiForAscEndMode(R.string.kpi_change_password))
        kpiReport.addParameter("login", login)

        val wsResult = CoroutineHelper.callWebService({
            // A new service proxy is created per call from the shared Retrofit, and the first call
            // also triggers the lazy Retrofit build.
            val service = selfcareWebservicesRetrofit.create(AscWebService::class.java)
            service.changePassword(casToken, ChangePasswordRequest(oldPassword, newPassword), apiConsumer)
        }, kpiReport)

        // Any Success counts, whatever its body holds, because the result type is Unit.
        val result = when (wsResult) {
            is WsResult.Success<*> -> {
                DataResult.Success(Unit)
            }
            is WsResult.FailureWithResult -> {
                // The error body is read once as a string, parsed with a plain Gson and mapped by
                // its code. A missing error body, a parsed body without a code, or any exception
                // while reading or parsing falls back to the generic wsResult.error.
                wsResult.result.errorBody()?.let { errorBody ->
                    try {
                        val error = Gson().fromJson(errorBody.string(), AscErrorResponseWsModel::class.java)
                        // For example, a body whose ascErrorWsModel.code is
                        // TAILLE_MOT_DE_PASSE_INCORRECT becomes
                        // Failure(WsError(PasswordError(NEW_PASSWORD_LENGTH, that code))). Every
                        // branch keeps the raw code alongside the type.
                        error?.ascErrorWsModel?.code?.let { code ->

                            when (code) {
                                NEW_PASSWORD_MUST_BE_DIFFERENT_ERROR_CODE -> {
                                    DataResult.Failure(
                                        DataError.WsError(
                                            PasswordError(
                                                PasswordErrorType.NEW_PASSWORD_MUST_BE_DIFFERENT, code
                                            )
                                        )
                                    )
                                }
                                NEW_PASSWORD_LENGTH_ERROR_CODE -> {
                                    DataResult.Failure(
                                        DataError.WsError(
                                            PasswordError(
                                                PasswordErrorType.NEW_PASSWORD_LENGTH, code
                                            )
                                        )
                                    )
                                }
                                PREVIOUS_PASSWORD_INCORRECT_ERROR_CODE -> {
                                    DataResult.Failure(
                                        DataError.WsError(
                                            PasswordError(
                                                PasswordErrorType.PREVIOUS_PASSWORD_INCORRECT, code
                                            )
                                        )
                                    )
                                }
                                NEW_PASSWORD_DIGITAL_CHARACTERS_COUNT_ERROR_CODE -> {
                                    DataResult.Failure(
                                        DataError.WsError(
                                            PasswordError(
                                                PasswordErrorType.NEW_PASSWORD_DIGITAL_CHARACTERS_COUNT, code
                                            )
                                        )
                                    )
                                }
                                PREVIOUS_PASSWORD_MANDATORY_ERROR_CODE -> {
                                    DataResult.Failure(
                                        DataError.WsError(
                                            PasswordError(
                                                PasswordErrorType.PREVIOUS_PASSWORD_MANDATORY, code
                                            )
                                        )
                                    )
                                }
                                NEW_PASSWORD_MANDATORY_ERROR_CODE -> {
                                    DataResult.Failure(
                                        DataError.WsError(
                                            PasswordError(
                                                PasswordErrorType.NEW_PASSWORD_MANDATORY, code
                                            )
                                        )
                                    )
                                }
                                NEW_PASSWORD_UPPERCASE_LOWERCASE_CHARACTERS_COUNT_ERROR_CODE -> {
                                    DataResult.Failure(
                                        DataError.WsError(
                                            PasswordError(
                                                PasswordErrorType.NEW_PASSWORD_UPPERCASE_LOWERCASE_CHARACTERS_COUNT, code
                                            )
                                        )
                                    )
                                }
                                else -> {
                                    // A present but unrecognised code still yields a typed WsError
                                    // with OTHER instead of the generic error, and the server's
                                    // code is kept.
                                    DataResult.Failure(
                                        DataError.WsError(
                                            PasswordError(
                                                PasswordErrorType.OTHER, code
                                            )
                                        )
                                    )
                                }
                            }
                        } ?: DataResult.Failure(wsResult.error)
                    } catch (e: Exception) {
                        DataResult.Failure(wsResult.error)
                    }
                } ?: DataResult.Failure(wsResult.error)
            }
            is WsResult.Failure -> {
                // A plain Failure has no response to inspect, so its error is returned unchanged.
                DataResult.Failure(wsResult.error)
            }
        }

        // Reporting runs after mapping, so the reporter gets the final DataResult. When no
        // reporter is provided, the result is still returned.
        authenticationCallback.provideKpiReporter()?.report(kpiReport, result)
        return result
    }

    /**
     * Returns the message of the rule coded REGLES_MOT_DE_PASSE. Unlike changePassword, it also
     * sends the CAS application Basic value, and every error code it reads maps to OTHER.
     */
    @WorkerThread
    suspend fun getPasswordRules(
        casToken: String,
        apiConsumer: String? = null
    ): DataResult<String, DataError<PasswordError>> {

        // No login parameter is attached here because this call takes none.
        val kpiReport = KpiReport(getKpiForAscEndMode(R.string.kpi_get_password_rules))

        val wsResult = CoroutineHelper.callWebService({
            val service = selfcareWebservicesRetrofit.create(AscWebService::class.java)
            service.getPasswordRules(createCasApplicationValue(), casToken, apiConsumer)
        }, kpiReport)

        val result = when (wsResult) {
            is WsResult.Success<*> -> {
                // Picks the first rule whose code matches exactly, and a matching rule with a null
                // message succeeds with an empty string. If the body, response, rules list or
                // matching rule is missing, the failure reports OTHER with the first rule's code,
                // which is null when the list is empty or absent. For example, rules [A,
                // REGLES_MOT_DE_PASSE] return the second entry's message, while rules [A] fail
                // with code A.
                wsResult.result.body()?.response?.rules?.firstOrNull { it?.code == "REGLES_MOT_DE_PASSE" }?.let {
                    DataResult.Success(it.message ?: "")
                } ?: run {
                    DataResult.Failure(
                        DataError.WsError(
                            PasswordError(
                                PasswordErrorType.OTHER, wsResult.result.body()?.response?.rules?.firstOrNull()?.code
                            )
                        )
                    )
                }
            }
            is WsResult.FailureWithResult -> {
                wsResult.result.errorBody()?.let { errorBody ->
                    try {
                        // The parsed code, or null, is wrapped as OTHER. A body that cannot be
                        // read or parsed ends in the catch and falls back to wsResult.error.
                        val error = Gson().fromJson(errorBody.string(), AscErrorResponseWsModel::class.java)
                        DataResult.Failure(
                            DataError.WsError(
                                PasswordError(
                                    PasswordErrorType.OTHER, error.ascErrorWsModel?.code
                                )
                            )
                        )
                    } catch (e: Exception) {
                        DataResult.Failure(wsResult.error)
                    }
                } ?: DataResult.Failure(wsResult.error)
            }
            is WsResult.Failure -> {
                DataResult.Failure(wsResult.error)
            }
        }

        // Same reporting step as in changePassword, and it runs for every outcome before the
        // result is returned.
        authenticationCallback.provideKpiReporter()?.report(kpiReport, result)
        return result
    }
}
