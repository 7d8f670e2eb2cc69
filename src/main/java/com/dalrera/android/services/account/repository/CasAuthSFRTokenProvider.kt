/*
 * Exchanges a login and password for a token through the shared authentication service singleton.
 * It blocks the calling thread until the suspend call finishes and turns every failure into a
 * typed repository exception. A success hands back the TokenResult unchanged. WS and app errors
 * are decoded into a CasError whose code picks the exception type, network errors are rethrown
 * wrapped, and any other error kind becomes the "others" exception. The class keeps no instance
 * state, so each call is independent.
 */
package com.dalrera.android.services.account.repository

import androidx.annotation.WorkerThread
import app.error2.WrappedException
import app.ids.DalreraAuthentication
import com.dalrera.android.services.account.api.repository.CasTokenRepository
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.CasErrorCode
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import kotlinx.coroutines.runBlocking
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal open class CasAuthSFRTokenProvider : CasTokenRepository {

    companion object {
        /**
         * Public constant, also returned by getCountryCode.
         */
        const val SERVICE_NAME = "sfr_cas"
        private val logger: Logger = LoggerFactory.getLogger(CasAuthSFRTokenProvider::class.java)
    }

    /**
     * Needed because runBlocking parks the caller's thread for the whole network call, so calling
     * this on the main thread would freeze it.
     */
    @WorkerThread
    @Throws(
        CasTokenRepository.GetTokenOthersException::class,
        CasTokenRepository.GetTokenAccountLockedException::class,
        CasTokenRepository.GetTokenBadCredentialsException::class,
        WrappedException::class,
        CasTokenRepository.GetTokenBadCountryException::class,
        CasTokenRepository.GetTokenF5Exception::class
    )
    override fun getToken(login: String, password: String): TokenResult {
        return runBlocking {
            // The when expression is the value of runBlocking, so only the success branch produces
            // a return value and every other branch throws.
            when (val result = DalreraAuthentication.getInstance().authenticationService.createToken(
                login, password, true, false
            )) {
                is DataResult.Success<TokenResult> -> {
                    result.result
                }
                is DataResult.Failure -> {
                    when (val dataError = result.error) {
                        is DataError.WsError, is DataError.AppError -> {
                            // The conversion can yield null; a null error makes the code null,
                            // which matches no case and falls to the final else, giving
                            // GetTokenOthersException.
                            val error: CasError? = getErrorFromDataError(result.error)
                            when (error?.errorCode) {
                                // Only the bad-login, bad-password, bad-credentials,
                                // locked-account and bad-country codes pass the server's message
                                // on; every other code throws with an empty message. Reaching a
                                // named code means error is not null, so error.errorMessage is
                                // safe to read here.
                                CasErrorCode.BAD_LOGIN -> {
                                    throw CasTokenRepository.GetTokenBadCredentialsException(error.errorMessage)
                                }
                                CasErrorCode.BAD_PASSWORD -> {
                                    throw CasTokenRepository.GetTokenBadCredentialsException(error.errorMessage)
                                }
                                CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_DATA -> {
                                    throw CasTokenRepository.GetTokenOthersException("")
                                }
                                CasErrorCode.EVENT_VALUE_ERROR_EMPTY_RESPONSE -> {
                                    throw CasTokenRepository.GetTokenOthersException("")
                                }
                                CasErrorCode.EVENT_VALUE_ERROR_EMPTY_ERROR_BODY -> {
                                    throw CasTokenRepository.GetTokenOthersException("")
                                }
                                CasErrorCode.INVALID_CAS_SECRET -> {
                                    throw CasTokenRepository.GetTokenOthersException("")
                                }
                                CasErrorCode.ACCOUNT_LOCKED_EXCEPTION -> {
                                    throw CasTokenRepository.GetTokenAccountLockedException(error.errorMessage)
                                }
                                CasErrorCode.OTHER_AUTH_ERROR -> {
                                    throw CasTokenRepository.GetTokenOthersException("")
                                }
                                CasErrorCode.TECHNICAL_EXCEPTION -> {
                                    throw CasTokenRepository.GetTokenOthersException("")
                                }
                                CasErrorCode.BAD_CREDENTIALS_EXCEPTION -> {
                                    throw CasTokenRepository.GetTokenBadCredentialsException(error.errorMessage)
                                }
                                CasErrorCode.BAD_COUNTRY_EXCEPTION -> {
                                    throw CasTokenRepository.GetTokenBadCountryException(error.errorMessage)
                                }
                                CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_JSON -> {
                                    throw CasTokenRepository.GetTokenOthersException("")
                                }
                                // The F5 code gets its own exception type so callers can tell it
                                // apart from the generic "others" case.
                                CasErrorCode.F5_EXCEPTION -> {
                                    throw CasTokenRepository.GetTokenF5Exception("")
                                }
                                // The only code mapped to GetTokenGenericException.
                                CasErrorCode.MEDIA_NOTIFICATION_LIST_EMPTY -> {
                                    throw CasTokenRepository.GetTokenGenericException("")
                                }
                                else -> {
                                    throw CasTokenRepository.GetTokenOthersException("")
                                }
                            }
                        }
                        is DataError.NetworkError -> {
                            // Keeps the original network exception as the cause, so callers can
                            // still inspect the transport failure.
                            throw WrappedException(dataError.exception)
                        }
                        else -> {
                            // HTTP errors and any other DataError kind end up here, with an empty
                            // message.
                            throw CasTokenRepository.GetTokenOthersException("")
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the fixed service name instead of computing a country from the login.
     */
    override fun getCountryCode(): String {
        return SERVICE_NAME
    }
}
