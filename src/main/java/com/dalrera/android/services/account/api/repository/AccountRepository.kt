/*
 * Declares the account repository's suspend calls for listing logins, storing accounts, creating
 * authentication tokens, verifying logins and resetting passwords. Most members are deprecated.
 * The current token path is createToken returning a DataResult of TokenResult or
 * AccountCreateTokenError, then addOrUpdateAccount, which reports failure as a DataResult of
 * AccountError rather than throwing. Legacy calls instead return CreateTokenResult or the
 * AccountRepositoryApi result classes. Those hold an integer code from the companion's CODE_
 * constants and, when built through their (code, exception) constructor, an exception. Methods
 * marked @WorkerThread must not run on the main thread.
 */
package com.dalrera.android.services.account.api.repository

import androidx.annotation.WorkerThread
import com.dalrera.android.services.account.api.data.BaseAccount
import com.dalrera.android.services.authent.model.AccountCodeState
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.authent.model.ResetMedia
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import app.account.errors.AccountCreateTokenError
import account.api.AccountError

interface AccountRepository {

    /**
     * Asks backend for the media available to reset the password of [login].
     */
    @WorkerThread
    @Deprecated(
        "Please migrate to DalreraAuthentication.getInstance().passwordDataService.getMediaForResetPasswordV2(login). Deprecated since 6.7.0.",
        replaceWith = ReplaceWith("DalreraAuthentication.getInstance().passwordDataService.getMediaForResetPasswordV2(login)")
    )
    /**
     * Yields null or a ResetMediaListResult that holds either a media list with code CODE_4, or a
     * code with an exception, as fixed by that class's two constructors.
     */
    suspend fun getMediaForResetPassword(accountType: String, login: String): AccountRepositoryApi.ResetMediaListResult?

    /**
     * Get the list of available logins for a given [accountType]
     */
    @Deprecated(
        "Please use DalreraAccount.getInstance().accountManagerSetDataService.loadAvailableLoginList(). Deprecated since 6.7.0.",
        replaceWith = ReplaceWith("DalreraAccount.getInstance().accountManagerSetDataService.loadAvailableLoginList(accountType)")
    )
    suspend fun loadAvailableLoginList(accountType: String): List<String>?

    /**
     * Get the list of available accounts with their account type
     */
    @Deprecated(
        "Please use DalreraAccount.getInstance().accountManagerSetDataService.loadAvailableLoginList(accountTypes). Deprecated since 6.7.0.",
        replaceWith = ReplaceWith("DalreraAccount.getInstance().accountManagerSetDataService.loadAvailableLoginList(accountTypes)")
    )
    /**
     * Unlike the single-type overload, each entry pairs a login with the account type it belongs
     * to, which is held in LoginEntry.value.
     */
    suspend fun loadAvailableLoginList(accountTypes: ArrayList<String>): List<AccountManagerSetDataService.AccountLoginDetails>?

    /**
     * Adds or updates the account identified by [accountType] and [login] with [password].
     */
    suspend fun addOrUpdateAccount(accountType: String, login: String, password: String):
        DataResult<Unit, AccountError>

    /**
     * Asks backend to create a token for [accountType], [login] and [password].
     * @return on success a [CreateTokenResult]
     */
    @Deprecated(
        "Please createToken using accountRepository.createToken(accountType, login, password) and only then call DalreraAccount.getInstance().accountRepository.addOrUpdateAccount(accountType,login,password). Deprecated since 7.0.0."
    )
    /**
     * Its replacement is two calls in order: create the token with the three-argument createToken,
     * and only then store the credentials with addOrUpdateAccount.
     */
    @WorkerThread
    suspend fun createTokenWithPassword(accountType: String, login: String, password: String): CreateTokenResult?

    /**
     * Asks backend to create a token for [accountType] and [login].
     * @return on success a [CreateTokenResult]
     */
    @Deprecated(
        "Please createToken using accountRepository.createToken(accountType, login) that don't throw exceptions. Deprecated since 7.0.0.",
        ReplaceWith("createToken(accountType, login)")
    )
    /**
     * A plain call createToken(accountType, login) resolves here, not to the forceRefresh
     * overload. Kotlin prefers the candidate that fills no parameter from a default, so pass
     * forceRefresh explicitly to reach the DataResult version.
     */
    @WorkerThread
    suspend fun createToken(accountType: String, login: String): CreateTokenResult?

    /**
     * Asks backend to create a token for [accountType], [login] and [password].
     */
    @Deprecated(
        "Please use accountRepository.createToken(accountType,login,password) and only then call accountRepository.addOrUpdateAccount(accountType,login,password). Deprecated since 7.0.0."
    )
    @WorkerThread
    suspend fun createTokenForAccount(accountType: String, login: String, password: String): CreateTokenResult?

    suspend fun createToken(accountType: String, login: String, password: String, forceRefresh: Boolean = false): DataResult<TokenResult, AccountCreateTokenError>?

    suspend fun createToken(accountType: String, login: String, forceRefresh: Boolean = false): DataResult<TokenResult, AccountCreateTokenError>?

    @Deprecated(
        message = "Replaced by createToken(accountType: String, login: String, password: String) that don't throw exceptions. Deprecated since 7.0.0.",
        replaceWith = ReplaceWith("createToken(accountType, login, password)")
    )
    /**
     * A call with exactly accountType, login and password resolves here rather than to the
     * forceRefresh overload, because Kotlin prefers the candidate that uses no default value.
     * Naming forceRefresh selects the overload with AccountCreateTokenError instead.
     */
    suspend fun createToken(
        accountType: String,
        login: String,
        password: String
    ): DataResult<TokenResult, Exception>?

    @Deprecated(
        message = "Replaced by createToken(accountType: String, login: String) that don't throw exceptions. Deprecated since 7.0.0.",
        replaceWith = ReplaceWith("createToken(accountType, login)")
    )
    /**
     * Takes a whole BaseAccount instead of its type and login; failures arrive as any Exception
     * inside the DataResult, and the result itself may be null.
     */
    suspend fun createToken(account: BaseAccount): DataResult<TokenResult, Exception>?

    @Deprecated(
        message = "Please migrate to DalreraAuthentication.getInstance().authenticationDataService.verifyLogin(login). Deprecated since 6.7.0.",
        ReplaceWith("DalreraAuthentication.getInstance().authenticationDataService.verifyLogin(login)")
    )
    /**
     * Result is null, an AccountCodeState on success, or a DataError carrying a String.
     */
    @WorkerThread
    suspend fun verifyLogin(accountType: String, login: String): DataResult<AccountCodeState, DataError<String>>?

    /**
     * Asks backend to reset password by using the chosen [ResetMedia].
     * @param media media chosen by the user to reset the password
     * @param clientProfile client profile
     */
    @WorkerThread
    @Deprecated(
        "Please migrate to DalreraAuthentication.getInstance().passwordDataService.getMediaForResetPasswordV2(login). Deprecated since 6.7.0.",
        ReplaceWith("DalreraAuthentication.getInstance().passwordDataService.resetPasswordV2(login, chosenMedia, clientProfile)")
    )
    /**
     * clientProfile defaults to the same OtpSenderBrand constant that the three-argument overload
     * below passes, so both forms reach this method with the same brand.
     */
    suspend fun resetPasswordOnMedia(
        accountType: String,
        login: String,
        media: ResetMedia,
        clientProfile: OtpSenderBrand = OtpSenderBrand.SFR
    ): AccountRepositoryApi.ResetPasswordResult?

    /**
     * Asks backend to reset password by using the chosen [ResetMedia].
     */
    @WorkerThread
    @Deprecated(
        "Please use resetPasswordOnMedia call with explicit clientProfile. Deprecated since 6.7.0.",
        ReplaceWith("resetPasswordOnMedia(accountType, login, media, ClientProfile.SFR)")
    )
    /**
     * Interface default body that implementations inherit unless they override it. A
     * three-argument call picks this overload over the defaulted four-argument one because it
     * needs no default, and it then forwards to that one anyway.
     */
    suspend fun resetPasswordOnMedia(accountType: String, login: String, media: ResetMedia): AccountRepositoryApi.ResetPasswordResult? {
        return this.resetPasswordOnMedia(accountType, login, media, OtpSenderBrand.SFR)
    }

    /**
     * SOURCE retention drops this marker from compiled classes, so it only tags the legacy integer
     * code fields for readers and tools and cannot be read at runtime.
     */
    @Deprecated("Replaced by DataResult of AccountCasError")
    @Retention(AnnotationRetention.SOURCE)
    annotation class AccountCasErrorMarker

    /**
     * The primary constructor is private, so instances come only from the two secondary
     * constructors. Either login, accountType and tokenResult are all set with code CODE_4 and no
     * exception, or code and exception are set and the other three fields are null.
     */
    @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
    class CreateTokenResult private constructor(
        @JvmField @AccountCasErrorMarker
        val code: Int,
        @JvmField val exception: Exception?,
        @JvmField val login: String?,
        @JvmField val accountType: String?,
        @JvmField val tokenResult: TokenResult?
    ) {

        constructor(login: String, accountType: String, tokenResult: TokenResult) : this(CODE_4, null, login, accountType, tokenResult)

        constructor(code: Int, exception: Exception) : this(code, exception, null, null, null)

        override fun toString(): String {
            return ""
        }
    }

    /**
     * Legacy result codes stored in the code field of CreateTokenResult and of the
     * AccountRepositoryApi results. Inside these declarations only CODE_4 is assigned, by the
     * constructors that carry a result; any other code comes from a caller through a (code,
     * exception) constructor.
     */
    companion object {

        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_0 = 0
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_1 = 1
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_2 = 2
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_3 = 3
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_4 = 4
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_5 = 5
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_6 = 6
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_7 = 7
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_8 = 8
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_9 = 9
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_10 = 10
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_11 = 11
        @Deprecated("Replaced by DataResult of AccountCasError or AccountError")
        const val CODE_12 = 12
    }
}
