/*
 * Implements the remote authentication calls: login checks go to the ASC provider, while tokens,
 * one-time codes and user profiles go to the CAS provider. Both providers are built lazily from
 * the same session, dependencies and endpoints. A per-login cache of account states is filled by
 * requestOtp and emptied on logout or when the activity tracker reports its first started
 * activity. The version string returned by refreshToken chooses which CAS call to make and whether
 * a Base64 device fingerprint is sent. requestOtp, logout, createToken and fetchUserProfile switch
 * to the injected IO context, which defaults to Dispatchers.IO.
 */
package com.dalrera.android.services.authent.dataservice.impl

import android.app.Activity
import android.app.Application
import android.util.Base64
import app.authent.message.AuthUserAgent
import app.endpoints.ServiceEndpoints
import app.ids.DalreraAuthentication
import app.ids.AppResourceIds
import app.lifecycle.ActivityTracker
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthRemoteService
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.model.AccountCodeState
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.CasErrorCode
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.ServiceType
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.model.UpsLightContent
import com.dalrera.android.services.authent.ws.asc.AscErrorType
import com.dalrera.android.services.authent.ws.asc.AscWsProvider
import com.dalrera.android.services.authent.ws.cas.CasWsProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import com.dalrera.android.services.common.security.Device2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale
import kotlin.coroutines.CoroutineContext

internal class AuthenticationDataServiceImpl(
    private val authenticationConfig: AuthentSession,
    private val authenticationCallback: AuthDataServiceDependencies,
    private val servicesSetupDataService: ServiceEndpoints,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : AuthRemoteService {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(AuthenticationDataServiceImpl::class.java)
    }

    /**
     * Each provider is constructed on first access through the delegated property below, so a
     * caller that uses only one provider never builds the other.
     */
    private val ascWsProviderLazy = lazy {
        AscWsProvider(authenticationConfig, authenticationCallback, servicesSetupDataService)
    }

    private val casWsProviderLazy = lazy {
        CasWsProvider(authenticationConfig, authenticationCallback, servicesSetupDataService)
    }

    private val ascWsProvider by ascWsProviderLazy
    private val casWsProvider by casWsProviderLazy

    /**
     * Holds pairs of login and resolved state, matched by exact string equality. Only Valid
     * results and BAD_LOGIN Invalid results are stored, so network, HTTP and app failures are
     * retried on the next call.
     */
    private val loginCache = arrayListOf<Pair<String, AccountCodeState>>()

    private val activityLifecycleCallback = object : ActivityTracker() {
        override fun onActivityStarted(activity: Activity) {
            super.onActivityStarted(activity)
            // Clear the login cache when the first activity starts
            if (getStartedCount() == 1) {
                loginCache.clear()
            }
        }
    }

    /**
     * The callback is registered only when the application context is an Application; otherwise
     * the cache is emptied only by logout.
     */
    init {
        (authenticationConfig.context.applicationContext as? Application)?.apply {
            this.registerActivityLifecycleCallbacks(activityLifecycleCallback)
        }
    }

    override suspend fun logout() {
        // NonCancellable lets the clear finish even if the calling coroutine has already been
        // cancelled.
        withContext(dispatcherIO + NonCancellable) {
            loginCache.clear()
        }
    }

    override suspend fun requestOtp(login: String): DataResult<AccountCodeState, DataError<AscError>> {
        return withContext(dispatcherIO) {
            // A cache hit, including a cached Invalid, returns without any network call.
            val inCache = loginCache.firstOrNull { it.first == login }?.second
            if (inCache != null) {
                DataResult.Success(inCache)
            } else {
                val userAgent = AuthUserAgent.buildUserAgent(authenticationConfig.context, authenticationConfig.casAuthConfig)
                val result = ascWsProvider.verifyLogin(login, userAgent)
                when (result) {
                    is DataResult.Success -> {
                        // A successful verification is wrapped as Valid and cached for later calls
                        // with the same login.
                        val state = AccountCodeState.Valid(result.result)
                        loginCache.add(Pair(login, state))
                        DataResult.Success(state)
                    }
                    is DataResult.Failure -> {
                        // Network, HTTP and app errors are returned unchanged and are not cached.
                        when (val error = result.error) {
                            is DataError.NetworkError,
                            is DataError.HttpError,
                            is DataError.AppError -> DataResult.Failure(error)
                            is DataError.WsError -> {
                                // Only BAD_LOGIN becomes a success. For example, an unknown login
                                // yields Success(Invalid) here, and the next call for it is
                                // answered from the cache. Every other ASC error type stays a
                                // failure.
                                when ((error.wsError as AscError).getErrorType()) {
                                    AscErrorType.BAD_LOGIN -> {
                                        val state = AccountCodeState.Invalid
                                        loginCache.add(Pair(login, state))
                                        DataResult.Success(state)
                                    }
                                    else -> DataResult.Failure(error)
                                }
                            }
                            else -> DataResult.Failure(DataError.AppError(AscError(AscErrorType.OTHER, "unknown_error")))
                        }
                    }
                }
            }
        }
    }

    // Only CAS versions 3.1, 3.2 and 4 send a device fingerprint
    private suspend fun createFingerprint(): String? {
        val refreshVersion = authenticationCallback.refreshToken()
        return when (refreshVersion) {
            "3.1", "3.2", "4" -> {
                val template = authenticationConfig.context.getString(AppResourceIds.StringIds.fingerprintFormat)
                // Fills the resource template with manufacturer, model and device id under
                // Locale.US, so the text does not depend on the user's locale.
                val fingerPrint = String.format(Locale.US, template, android.os.Build.MANUFACTURER, android.os.Build.MODEL, Device2.getDeviceIdOrNull(authenticationConfig.context))
                val deviceIdBytes = fingerPrint.toByteArray(Charsets.UTF_8)
                // NO_WRAP keeps the Base64 output on a single line with no trailing newline.
                Base64.encodeToString(deviceIdBytes, Base64.NO_WRAP)
            }
            else -> null
        }
    }

    /**
     * Returns the Base64 fingerprint, or null for versions outside the listed ones, and rebuilds
     * it on each call.
     */
    override suspend fun getCachedToken() = createFingerprint()

    override suspend fun loginWithCode(
        login: String,
        challenge: String,
        otpCode: String
    ): DataResult<TokenResult.Token, DataError<OTPError>> {
        val refreshVersion = authenticationCallback.refreshToken()

        // Only version "4" reaches the CAS call. Any other value fails with an AppError holding
        // "wrong_cas_version", and no request is sent.
        return when (refreshVersion) {
            "4" -> this@AuthenticationDataServiceImpl.casWsProvider.validateOtpToLoginV4(
                login,
                challenge,
                otpCode,
                createFingerprint()
            )
            else -> DataResult.Failure(DataError.AppError(OTPError.DefaultError("wrong_cas_version", null)))
        }
    }

    override suspend fun generateOtp(
        login: String,
        challenge: String,
        otpMedia: OTPMedia?
    ): DataResult<GenerateOTPResult.OTPNotification, DataError<OTPError>> {
        val refreshVersion = authenticationCallback.refreshToken()

        // As in loginWithCode, any version other than "4" fails locally with "wrong_cas_version".
        return when (refreshVersion) {
            "4" -> this@AuthenticationDataServiceImpl.casWsProvider.generateOtpToLogin(
                login,
                challenge,
                otpMedia,
                createFingerprint()
            )
            else -> DataResult.Failure(DataError.AppError(OTPError.DefaultError("wrong_cas_version", null)))
        }
    }

    override suspend fun createToken(
        login: String,
        password: String,
        checkLoginOnFailure: Boolean,
        trusted: Boolean
    ): DataResult<TokenResult, DataError<CasError>> {
        return withContext(dispatcherIO) {
            // An empty login fails with BAD_LOGIN before any request is made.
            if (login.isEmpty()) {
                DataResult.Failure(DataError.AppError(CasError(CasErrorCode.BAD_LOGIN)))
            } else if (password.isEmpty()) {
                // With an empty password no token call is made. If checkLoginOnFailure is set,
                // checkLogin may still turn the error into BAD_PASSWORD or BAD_LOGIN.
                if (checkLoginOnFailure) {
                    checkLogin(login, CasError(CasErrorCode.BAD_CREDENTIALS_EXCEPTION))
                } else {
                    DataResult.Failure(DataError.AppError(CasError(CasErrorCode.BAD_CREDENTIALS_EXCEPTION)))
                }
            } else {
                // Version "4" uses the V4 call, which also gets the trusted flag. Every other
                // version uses createToken, which does not receive trusted.
                val token = when (authenticationCallback.refreshToken()) {
                    "4" -> this@AuthenticationDataServiceImpl.casWsProvider.createTokenV4(login, password, trusted, createFingerprint())
                    else -> this@AuthenticationDataServiceImpl.casWsProvider.createToken(login, password, createFingerprint())
                }

                // This is null when the call succeeded or when the failure carries no CasError.
                val error = (token as? DataResult.Failure)?.error?.getErrorFromDataError<CasError>()

                // Only BAD_CREDENTIALS_EXCEPTION is refined. For example, a wrong password for a
                // known login becomes BAD_PASSWORD, and an unknown login becomes BAD_LOGIN. All
                // other results pass through unchanged.
                if (checkLoginOnFailure && error != null && error.errorCode == CasErrorCode.BAD_CREDENTIALS_EXCEPTION) {
                    checkLogin(login, error)
                } else {
                    token
                }
            }
        }
    }

    // Tells a wrong password from an unknown login by verifying the login alone
    private suspend fun checkLogin(login: String, casError: CasError): DataResult.Failure<DataError<CasError>> {
        // Verification goes through the authentication service held by DalreraAuthentication's
        // instance. If requestOtp returns anything but Success, the given casError is returned, so
        // this method always yields a Failure.
        return when (val result = DalreraAuthentication.getInstance().authenticationService.requestOtp(login)) {
            is DataResult.Success -> {
                if (result.result is AccountCodeState.Valid) {
                    DataResult.Failure(DataError.AppError(CasError(CasErrorCode.BAD_PASSWORD)))
                } else {
                    DataResult.Failure(DataError.AppError(CasError(CasErrorCode.BAD_LOGIN)))
                }
            }
            else -> DataResult.Failure(DataError.AppError(casError))
        }
    }

    override suspend fun fetchUserProfile(login: String): DataResult<UpsLightContent, DataError<CasError>> {
        return withContext(dispatcherIO) {
            // The fetched result is returned unchanged; the block only adds an event when the
            // fetch succeeds.
            this@AuthenticationDataServiceImpl.casWsProvider.fetchUserProfile(login)
                .also { result ->
                    if (result is DataResult.Success) {
                        val profile = result.result
                        // For example, a VINCI account that has a finalization date gives
                        // "vinci_finalized", a VINCI account without one gives
                        // "vinci_not_finalized", and any other account type gives "legacy".
                        val type = when {
                            profile.accountType == ServiceType.VINCI && profile.accountFinalizationDate != null -> "vinci_finalized"
                            profile.accountType == ServiceType.VINCI && profile.accountFinalizationDate == null -> "vinci_not_finalized"
                            else -> "legacy"
                        }

                        // The finalization date is written with toString, so a missing date is
                        // stored as the text "null".
                        authenticationCallback.repository.addEvent(
                            Event.newBuilder()
                                .type(authenticationConfig.context.getString(AppResourceIds.StringIds.userProfileEventType))
                                .key(type)
                                .addVerboseToKvStore("finalization_date", profile.accountFinalizationDate.toString())
                                .build()
                        )
                    }
                }
        }
    }
}
