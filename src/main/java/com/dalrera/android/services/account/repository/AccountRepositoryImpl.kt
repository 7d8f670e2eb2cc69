/*
 * Implements AccountRepository by running each public suspend call on dispatcherIO and delegating
 * to the DalreraAccount and DalreraAuthentication singletons, turning their exceptions and errors
 * into DataResult or result objects. Token creation with a stored password first resolves the
 * account set for the type, then the account, then its password. It then calls
 * createTokenForAccount, which calls createTokenFromAuthent. createTokenFromAuthent and
 * createTokenInternal report onLoginStarted first, then one outcome event (token received, or data
 * error or failure) through the shared listenerManager. On credential-type rejections, both token
 * paths clear the stored password, so a later stored-password attempt cannot reuse it.
 */
package com.dalrera.android.services.account.repository

import androidx.annotation.WorkerThread
import app.ids.DalreraAuthentication
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.data.AccountDependencies
import com.dalrera.android.services.account.api.data.AccountToken
import com.dalrera.android.services.account.api.data.BaseAccount
import com.dalrera.android.services.account.api.repository.AccountManagerSetDataService
import com.dalrera.android.services.account.api.repository.AccountRepository
import com.dalrera.android.services.account.api.repository.CasTokenRepository
import com.dalrera.android.services.account.api.repository.AccountRepositoryApi
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations
import com.dalrera.android.services.authent.model.AccountCodeState
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.CasErrorCode
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.authent.model.ResetMedia
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.ws.asc.AscErrorType
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import app.account.errors.AccountCreateTokenError
import account.api.AccountError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Internal class for managing authentication and pass management
 */
internal class AccountRepositoryImpl(
        private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : AccountRepository {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(AccountRepositoryImpl::class.java)

        /**
         * Renders a millisecond timestamp as day/month and 24-hour time with no year, using the
         * default time zone of Calendar.getInstance() and the default locale.
         */
        private fun formatDate(timeInMillis: Long): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeInMillis
            // A new SimpleDateFormat is built on each call, so no formatter instance is shared
            // between threads.
            return SimpleDateFormat("dd/MM HH:mm:ss", Locale.getDefault()).format(calendar.time)
        }
    }

    @Deprecated(
        message = "Please migrate to DalreraAuthentication.getInstance().authenticationDataService.verifyLogin(login). Deprecated since 6.7.0.",
        replaceWith = ReplaceWith("DalreraAuthentication.getInstance().authenticationDataService.verifyLogin(login)")
    )
    /**
     * Only login reaches verifyLoginCoroutine; accountType does not affect the result.
     */
    override suspend fun verifyLogin(accountType: String, login: String): DataResult<AccountCodeState, DataError<String>> {
        return withContext(dispatcherIO) {
            verifyLoginCoroutine(login)
        }
    }

    @Deprecated(
        message = "Please createToken using accountRepository.createToken(accountType, login, password) and only then call DalreraAccount.getInstance().accountRepository.addOrUpdateAccount(accountType,login,password). Deprecated since 7.0.0."
    )
    /**
     * Runs the same login(accountType, login, password) call as createTokenForAccount, so the two
     * overloads return the same result for the same arguments.
     */
    override suspend fun createTokenWithPassword(accountType: String, login: String, password: String): AccountRepository.CreateTokenResult {
        return withContext(dispatcherIO) {
            login(accountType, login, password)
        }
    }

    @Deprecated(
        message = "Please use accountRepository.createToken(accountType,login,password) and only then call DalreraAccount.getInstance().accountRepository.addOrUpdateAccount(accountType,login,password). Deprecated since 7.0.0."
    )
    override suspend fun createTokenForAccount(accountType: String, login: String, password: String): AccountRepository.CreateTokenResult {
        return withContext(dispatcherIO) {
            login(accountType, login, password)
        }
    }

    /**
     * Maps only two exception types to failures; any other exception thrown by apiRepository
     * escapes to the caller.
     */
    override suspend fun addOrUpdateAccount(accountType: String, login: String, password: String): DataResult<Unit, AccountError> {
        return withContext(dispatcherIO) {
            try {
                DalreraAccount.getInstance().apiRepository.addOrUpdateAccount(accountType, login, password)
                DataResult.Success(Unit)
            } catch (e: DalreraAccount.AccountException) {
                // AccountException from apiRepository becomes AccountNotHandledError.
                DataResult.Failure(AccountError.AccountNotHandledError.INSTANCE)
            } catch (e: AccountManagerSetOperations.AccountCreationException) {
                // AccountCreationException becomes AccountNotAvailableError.
                DataResult.Failure(AccountError.AccountNotAvailableError.INSTANCE)
            }
        }
    }

    @Deprecated(
        message = "Please createToken using accountRepository.createToken(accountType, login) that don't throw exceptions. Deprecated since 7.0.0.",
        replaceWith = ReplaceWith("DalreraAccount.getInstance().accountRepository.createToken(accountType, login)")
    )
    /**
     * Result is nullable, passed through from loginWithFallback unchanged.
     */
    override suspend fun createToken(accountType: String, login: String): AccountRepository.CreateTokenResult? {
        return withContext(dispatcherIO) {
            loginWithFallback(accountType, login)
        }
    }

    /**
     * Uses the given password and never touches stored credentials, so a rejected password is not
     * cleared here; the token request depends only on login, password and forceRefresh.
     */
    override suspend fun createToken(accountType: String, login: String, password: String, forceRefresh: Boolean): DataResult<TokenResult, AccountCreateTokenError> {
        return withContext(dispatcherIO) {
            when (val result = createTokenFromAuthent(login, password, forceRefresh)) {
                is DataResult.Success -> {
                    DataResult.Success(result.result)
                }
                is DataResult.Failure -> {
                    // Any authentication failure, whatever its error code, is wrapped in
                    // CreateTokenError with the original DataError kept inside.
                    DataResult.Failure(AccountCreateTokenError.CreateTokenError(result.error))
                }
            }
        }
    }

    /**
     * Uses the password stored in the account set of [accountType].
     */
    override suspend fun createToken(accountType: String, login: String, forceRefresh: Boolean): DataResult<TokenResult, AccountCreateTokenError> {
        // Each lookup step has its own failure type, so the caller can tell an unknown account
        // type from a missing account or a missing password before any network request is made.
        return withContext(dispatcherIO) {
            // An account type that apiRepository does not handle ends the call with
            // AccountTypeNotHandled carrying that type.
            val accountSet = try {
                DalreraAccount.getInstance().apiRepository.getAccountSet(accountType)
            } catch (e: DalreraAccount.AccountException) {
                // return@withContext leaves the withContext block with this failure, skipping the
                // later steps.
                return@withContext DataResult.Failure(AccountCreateTokenError.AccountTypeNotHandled(accountType))
            }
            val account = try {
                // The login must already exist in the account manager; otherwise
                // AccountNotAvailable is returned.
                accountSet.accountManagerWrapper.getAccount(login)
            } catch (e: AccountManagerSetOperations.AccountNotFoundException) {
                return@withContext DataResult.Failure(AccountCreateTokenError.AccountNotAvailable)
            }
            val password = try {
                // The password is read only after the account is found; if none is stored,
                // NoStoredPassword is returned without contacting the server.
                accountSet.accountManagerWrapper.getPassword(account)
            } catch (e: AccountManagerSetOperations.PasswordNotFoundException) {
                return@withContext DataResult.Failure(AccountCreateTokenError.NoStoredPassword)
            }
            // forceRefresh is passed as destroyToken, and the account set is passed so a rejected
            // password can be cleared.
            when (val result = createTokenForAccount(account, password, accountSet, forceRefresh)) {
                is DataResult.Success -> {
                    DataResult.Success(result.result)
                }
                is DataResult.Failure -> {
                    DataResult.Failure(AccountCreateTokenError.CreateTokenError(result.error))
                }
            }
        }
    }

    @Deprecated(
        message = "Please migrate to DalreraAuthentication.getInstance().passwordDataService.getMediaForResetPasswordV2(login). Deprecated since 6.7.0.",
        replaceWith = ReplaceWith("DalreraAuthentication.getInstance().passwordDataService.resetPasswordV2(login, chosenMedia, clientProfile)")
    )
    override suspend fun resetPasswordOnMedia(accountType: String, login: String, media: ResetMedia, clientProfile: OtpSenderBrand): AccountRepositoryApi.ResetPasswordResult {
        return withContext(dispatcherIO) {
            resetPasswordOnMediaCoroutine(media, login, clientProfile)
        }
    }

    @Deprecated(
        message = "Please use DalreraAccount.getInstance().accountManagerSetDataService.loadAvailableLoginList(accountType). Deprecated since 6.7.0.",
        replaceWith = ReplaceWith("DalreraAccount.getInstance().accountManagerSetDataService.loadAvailableLoginList(accountType)")
    )
    override suspend fun loadAvailableLoginList(accountType: String): List<String>? {
        return withContext(dispatcherIO) {
            DalreraAccount.getInstance().apiRepository.loadAvailableLoginList(accountType)
        }
    }

    @Deprecated(
        message = "Please use DalreraAccount.getInstance().accountManagerSetDataService.loadAvailableLoginList(accountTypes). Deprecated since 6.7.0.",
        replaceWith = ReplaceWith("DalreraAccount.getInstance().accountManagerSetDataService.loadAvailableLoginList(accountTypes)")
    )
    override suspend fun loadAvailableLoginList(accountTypes: ArrayList<String>): List<AccountManagerSetDataService.AccountLoginDetails>? {
        return withContext(dispatcherIO) {
            loadAvailableLoginListFor(accountTypes)
        }
    }

    @Deprecated(
        message = "Replaced by createToken(accountType: String, login: String) that don't throw exceptions. Deprecated since 7.0.0.",
        replaceWith = ReplaceWith("createToken(accountType, login)")
    )
    /**
     * Catches every exception, including AccountException from getAccountSet and the exceptions
     * rethrown by createToken(account, dependencies) after it clears the password, and returns it
     * as the failure.
     */
    override suspend fun createToken(account: BaseAccount): DataResult<TokenResult, Exception> {
        return withContext(dispatcherIO) {
            try {
                val dependencies = DalreraAccount.getInstance().apiRepository.getAccountSet(account.accountType)
                // The AccountToken's accountType is dropped; only its tokenResult is returned.
                DataResult.Success(createToken(account, dependencies).tokenResult)
            } catch (e: Exception) {
                DataResult.Failure(e)
            }
        }
    }

    @Deprecated(
        message = "Replaced by createToken(accountType: String, login: String, password: String) that don't throw exceptions. Deprecated since 7.0.0.",
        replaceWith = ReplaceWith("DalreraAccount.getInstance().accountRepository.createToken(accountType, login, password)")
    )
    /**
     * Delegates to createTokenSync on the IO context; failures come back as an Exception inside
     * DataResult.Failure.
     */
    override suspend fun createToken(accountType: String, login: String, password: String): DataResult<TokenResult, Exception> {
        return withContext(dispatcherIO) {
            createTokenSync(accountType, login, password)
        }
    }

    @Deprecated(
        message = "Please migrate to DalreraAuthentication.getInstance().passwordDataService.getMediaForResetPasswordV2(login). Deprecated since 6.7.0.",
        replaceWith = ReplaceWith("DalreraAuthentication.getInstance().passwordDataService.getMediaForResetPasswordV2(login)")
    )
    /**
     * accountType is ignored; only login is passed to getMediaForResetPasswordV2.
     */
    override suspend fun getMediaForResetPassword(accountType: String, login: String): AccountRepositoryApi.ResetMediaListResult {
        return withContext(dispatcherIO) {
            getMediaForResetPasswordV2(login)
        }
    }

    /**
     * Blocking token request through dependencies.tokenProvider that reports onLoginStarted, then
     * either onFailure or onTokenReceived, and wraps the result with accountType in an
     * AccountToken.
     */
    @WorkerThread
    internal fun createTokenInternal(login: String, password: String, accountType: String, dependencies: AccountDependencies): AccountToken {
        // Make the token request
        DalreraAccount.getInstance().listenerManager.onLoginStarted(login)
        // Every exception from getToken is reported to listeners and then rethrown, so callers
        // such as createToken(account, dependencies) can still react to its type.
        val tokenResult = try {
            dependencies.tokenProvider.getToken(login, password)
        } catch (e: Exception) {
            DalreraAccount.getInstance().listenerManager.onFailure(login, e)
            throw e
        }

        // Listeners are notified only after a token has been obtained, before it is wrapped.
        DalreraAccount.getInstance().listenerManager.onTokenReceived(login, tokenResult)
        return AccountToken(tokenResult, accountType)
    }

    /**
     * Asks for a token, and on a credential-type rejection clears the password stored for the
     * account; the result is returned unchanged either way.
     */
    private suspend fun createTokenForAccount(
        account: BaseAccount,
        password: String,
        accountManagerSet: AccountDependencies?,
        destroyToken: Boolean
    ): DataResult<TokenResult, DataError<CasError>> {
        // destroyToken is forwarded as the last argument of the authentication service's
        // createToken.
        val result = createTokenFromAuthent(account.login, password, destroyToken)
        if (result is DataResult.Failure) {
            // Credentials rejected: the stored password is no longer valid
            when (getErrorFromDataError(result.error)?.errorCode) {
                // These four codes clear the password; any other code, or a null error from
                // getErrorFromDataError, leaves it stored. Example: a BAD_PASSWORD failure clears
                // the password, while a failure mapping to another code keeps it. With a null
                // accountManagerSet nothing is cleared.
                CasErrorCode.BAD_LOGIN,
                CasErrorCode.BAD_PASSWORD,
                CasErrorCode.BAD_CREDENTIALS_EXCEPTION,
                CasErrorCode.ACCOUNT_LOCKED_EXCEPTION -> accountManagerSet?.accountManagerWrapper?.clearPassword(account)
                else -> Unit
            }
        }
        // The caller receives the original failure even when the password was cleared.
        return result
    }

    /**
     * Wraps the authentication service's token request with listener notifications, sending a
     * fixed true third argument and destroyToken as the fourth.
     */
    private suspend fun createTokenFromAuthent(login: String, password: String, destroyToken: Boolean): DataResult<TokenResult, DataError<CasError>> {
        // Make the token request
        DalreraAccount.getInstance().listenerManager.onLoginStarted(login)
        return when (val tokenResult = DalreraAuthentication.getInstance().authenticationDataService.createToken(login, password, true, destroyToken)) {
            is DataResult.Success -> {
                // Success emits onTokenReceived with the same TokenResult that is returned.
                DalreraAccount.getInstance().listenerManager.onTokenReceived(login, tokenResult.result)
                DataResult.Success(tokenResult.result)
            }
            is DataResult.Failure -> {
                // Failure emits onDataError and returns the same DataError unchanged, so callers
                // may still inspect its code.
                DalreraAccount.getInstance().listenerManager.onDataError(login, tokenResult.error)
                DataResult.Failure(tokenResult.error)
            }
        }
    }

    /**
     * Throwing token path: reads the stored password, requests the token through
     * createTokenInternal and clears the password on three rejection exception types before
     * rethrowing.
     */
    @Deprecated("Replaced by createTokenForAccount(account).Deprecated since 6.7.0.")
    @WorkerThread
    internal fun createToken(account: BaseAccount, dependencies: AccountDependencies): AccountToken {
        // Retrieve the password
        val password = dependencies.accountManagerWrapper.getPassword(account)

        // getPassword runs before this try, so an exception while reading the password propagates
        // without clearing anything; only the three caught types below clear it.
        try {
            // Make the token request
            return createTokenInternal(account.login, password, account.accountType, dependencies)
        } catch (e: CasTokenRepository.GetTokenBadCredentialsException) {
            // Clear the stored password when the credentials are refused
            dependencies.accountManagerWrapper.clearPassword(account)
            // The exception is rethrown after clearing, so the caller still sees the refusal.
            throw e
        } catch (e: CasTokenRepository.GetTokenRejectedException) {
            dependencies.accountManagerWrapper.clearPassword(account)
            throw e
        } catch (e: CasTokenRepository.GetTokenAccountLockedException) {
            dependencies.accountManagerWrapper.clearPassword(account)
            throw e
        }
    }

    /**
     * Calls resetPasswordV2 and converts its DataResult into a ResetPasswordResult: success gives
     * the no-argument result, and each failure gives a numeric code plus the error's exception
     * wrapped in a new Exception.
     */
    @WorkerThread
    internal suspend fun resetSelfcarePassword(login: String, chosenMedia: ResetMedia, clientProfile: OtpSenderBrand): AccountRepositoryApi.ResetPasswordResult {
        return when (val result = DalreraAuthentication.getInstance().passwordDataService.resetPasswordV2(login, chosenMedia, clientProfile)) {
            is DataResult.Success -> {
                AccountRepositoryApi.ResetPasswordResult()
            }
            is DataResult.Failure -> {
                when (val error = result.error) {
                    is DataError.WsError -> {
                        // Only a WsError whose type is AscErrorType.BAD_LOGIN gets code 8; any
                        // other WsError gets code 4.
                        if (error.wsError.getErrorType() == AscErrorType.BAD_LOGIN) {
                            AccountRepositoryApi.ResetPasswordResult(8, Exception(error.exception))
                        } else {
                            AccountRepositoryApi.ResetPasswordResult(4, Exception(error.exception))
                        }
                    }
                    is DataError.NetworkError -> {
                        // A NetworkError gets code 3.
                        AccountRepositoryApi.ResetPasswordResult(3, Exception(error.exception))
                    }
                    else -> {
                        // Every other DataError kind falls back to code 4, the same as a
                        // non-BAD_LOGIN WsError.
                        AccountRepositoryApi.ResetPasswordResult(4, Exception(error.exception))
                    }
                }
            }
        }
    }
}
