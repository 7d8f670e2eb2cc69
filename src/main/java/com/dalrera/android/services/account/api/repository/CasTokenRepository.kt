package com.dalrera.android.services.account.api.repository

import androidx.annotation.WorkerThread
import com.dalrera.android.services.authent.model.TokenResult

/**
 * Repository used to generate tokens from the CAS server
 */
interface CasTokenRepository {

    /**
     * Safely returns the token after authentication
     *
     * @param login request login
     * @param password request password
     */
    @WorkerThread
    fun getToken(login: String, password: String): TokenResult

    fun getCountryCode(): String

    @Deprecated(
        message = "Replaced by AccountCasError.CreateTokenError. Deprecated since 7.0.0."
    )
    class GetTokenGenericException(message: String?) : Exception(message)

    /** presented if no Internet connection is available to speak with the server  */
    @Deprecated(
        message = "Replaced by AccountCasError.CreateTokenError. Deprecated since 7.0.0."
    )
    class GetTokenNoNetworkException : Exception()

    /** presented if an F5 problem is encountered */
    @Deprecated(
        message = "Replaced by AccountCasError.CreateTokenError. Deprecated since 7.0.0."
    )
    data class GetTokenF5Exception(val msg: String?) : Exception(msg)

    /** given credentials were not accepted  */
    @Deprecated(
        message = "Replaced by AccountCasError.CreateTokenError. Deprecated since 7.0.0."
    )
    data class GetTokenBadCredentialsException(val msg: String?) : Exception(msg)

    /** account used is not permitted to access the specified resource  */
    @Deprecated(
        message = "Replaced by AccountCasError.CreateTokenError. Deprecated since 7.0.0."
    )
    class GetTokenRejectedException : Exception()

    /** account has been locked on the server  */
    @Deprecated(
        message = "Replaced by AccountCasError.CreateTokenError. Deprecated since 7.0.0."
    )
    data class GetTokenAccountLockedException(val msg: String?) : Exception(msg)

    /** country is not supported or not found  */
    @Deprecated(
        message = "Replaced by AccountCasError.CreateTokenError. Deprecated since 7.0.0."
    )
    data class GetTokenBadCountryException(val msg: String?) : Exception(msg)

    /**
     * default generic exception thrown when other exceptions were not appropriated, associated
     * with the underlying error message
     */
    @Deprecated(
        message = "Replaced by AccountCasError.CreateTokenError. Deprecated since 7.0.0."
    )
    data class GetTokenOthersException(val msg: String?) : Exception(msg)
}
