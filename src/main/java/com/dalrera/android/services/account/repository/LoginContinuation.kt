/*
 * Logs a user in with a login and password and keeps the device account store in step with the
 * result. It looks up the account manager set for the type, then requests a token through
 * createTokenInternal. On success it updates the stored account's password, or adds the account if
 * none exists, and returns a CreateTokenResult carrying the login, type and token. Each listed
 * failure becomes a CreateTokenResult holding a numeric code and the exception.
 */
package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountAlreadyExistsException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountNotFoundException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountCreationException
import com.dalrera.android.services.account.api.repository.AccountRepository.CreateTokenResult
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenAccountLockedException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenBadCountryException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenBadCredentialsException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenF5Exception
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenGenericException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenNoNetworkException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenOthersException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenRejectedException
import app.error2.WrappedException

/**
 * Login (continuation called from [AccountRepositoryImpl])
 */
internal suspend inline fun AccountRepositoryImpl.login(
    accountTypeId: String,
    login: String,
    password: String
): CreateTokenResult {
    // get account manager for type
    val accountManager = try {
        DalreraAccount.getInstance().apiRepository.getAccountSet(accountTypeId)
    } catch (aE: DalreraAccount.AccountException) {
        // A failed lookup returns code 2 at once, before any token request is made.
        return CreateTokenResult(2, aE)
    }

    return try {
        val apiAccount = createTokenInternal(login, password, accountTypeId, accountManager)

        val tokenResult = apiAccount.tokenResult

        // Add account in AccountManager
        try {
            // The account is stored only after the token request succeeds, so rejected credentials
            // are never saved.
            val acc = accountManager.accountManagerWrapper.getAccount(login)
            accountManager.accountManagerWrapper.changePassword(acc, password)
        } catch (e: AccountNotFoundException) {
            // There is no stored account for this login yet, so one is created with the same
            // password.
            try {
                // A duplicate or failed creation is ignored: the token was already obtained, so
                // the login still reports success.
                accountManager.accountManagerWrapper.addAccount(login, password)
            } catch (eE: AccountAlreadyExistsException) {
                // do nothing
            } catch (eE: AccountCreationException) {
                // do nothing
            }
        }

        CreateTokenResult(
            login,
            accountTypeId,
            tokenResult
        )
    } catch (gTE: GetTokenBadCredentialsException) {
        // Codes by cause: bad credentials 1, no network 8, rejected 9, account locked 0, wrapped
        // 3, others 4, bad country 7, F5 10, generic 12. An exception of any other type propagates
        // to the caller.
        CreateTokenResult(1, gTE)
    } catch (gTE: GetTokenNoNetworkException) {
        CreateTokenResult(8, gTE)
    } catch (gTE: GetTokenRejectedException) {
        CreateTokenResult(9, gTE)
    } catch (gTE: GetTokenAccountLockedException) {
        CreateTokenResult(0, gTE)
    } catch (gTE: WrappedException) {
        CreateTokenResult(3, gTE)
    } catch (gTE: GetTokenOthersException) {
        CreateTokenResult(4, gTE)
    }  catch (gTE: GetTokenBadCountryException) {
        CreateTokenResult(7, gTE)
    }  catch (gTE: GetTokenF5Exception) {
        CreateTokenResult(10, gTE)
    } catch (gTE: GetTokenGenericException) {
        CreateTokenResult(12, gTE)
    }
}
