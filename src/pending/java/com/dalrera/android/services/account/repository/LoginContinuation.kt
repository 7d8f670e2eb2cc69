package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.AccountModule
import com.dalrera.android.services.account.api.repository.AccountOperations.AccountAlreadyExistsException
import com.dalrera.android.services.account.api.repository.AccountOperations.AccountNotFoundException
import com.dalrera.android.services.account.api.repository.AccountOperations.AccountOperationException2
import com.dalrera.android.services.account.api.repository.AccountRepository.LoginResult
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenAccountLockedException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenBadCountryException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenBadCredentialsException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenF5Exception
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenGenericException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenNoNetworkException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenOthersException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenRejectedException
import app.error2.WrappedException

/**
 * Login (continuation called from [AccountRepositoryImpl])
 */
private suspend inline fun AccountRepositoryImpl.LoginContinuation(
    accountTypeId: String,
    login: String,
    password: String
): LoginResult {
    // get account manager for type
    val accountManager = try {
        // The lookup has its own try so that a failure returns code 2 before any token request is
        // made.
        AccountModule.getInstance().apiRepository.getAccountSet(accountTypeId)
    } catch (aE: AccountModule.AccountException) {
        return LoginResult(2, aE)
    }

    return try {
        // The token is requested before the account is stored, so credentials that fail here are
        // never written to the account manager.
        val apiAccount = createToken2(login, password, accountManager)

        val tokenResult = apiAccount.getTokenResult()

        // Add account in AccountManager
        try {
            // An existing account gets the new password. A missing one is added instead.
            val acc = accountManager.operations.getAccount(login)
            accountManager.operations.updatePassword(acc, password)
        } catch (e: AccountNotFoundException) {
            try {
                // Failures while adding are swallowed, so the login still succeeds with its token
                // even if the account could not be stored.
                accountManager.operations.addAccount(login, password)
            } catch (eE: AccountAlreadyExistsException) {
                // do nothing
            } catch (eE: AccountOperationException2) {
                // do nothing
            }
        }

        LoginResult(
            login,
            accountTypeId,
            tokenResult
        )
    } catch (gTE: GetTokenBadCredentialsException) {
        // Each token exception maps to a fixed result code. Exceptions not listed here propagate
        // to the caller.
        LoginResult(1, gTE)
    } catch (gTE: GetTokenNoNetworkException) {
        LoginResult(8, gTE)
    } catch (gTE: GetTokenRejectedException) {
        LoginResult(9, gTE)
    } catch (gTE: GetTokenAccountLockedException) {
        LoginResult(0, gTE)
    } catch (gTE: WrappedException) {
        LoginResult(3, gTE)
    } catch (gTE: GetTokenOthersException) {
        LoginResult(4, gTE)
    }  catch (gTE: GetTokenBadCountryException) {
        LoginResult(7, gTE)
    }  catch (gTE: GetTokenF5Exception) {
        LoginResult(10, gTE)
    } catch (gTE: GetTokenGenericException) {
        LoginResult(12, gTE)
    }
}
