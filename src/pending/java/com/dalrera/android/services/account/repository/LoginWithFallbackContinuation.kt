package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.AccountModule
import com.dalrera.android.services.account.api.repository.AccountOperations.AccountCredentialsException
import com.dalrera.android.services.account.api.repository.AccountOperations.AccountNotFoundException
import com.dalrera.android.services.account.api.repository.AccountRepository.LoginResult
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenBadCountryException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenBadCredentialsException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenF5Exception
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenNoNetworkException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenAccountLockedException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenOthersException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenRejectedException
import com.dalrera.android.services.authent.model.AccountCodeState
import com.dalrera.android.services.common.api.data.DataResult
import authent.AuthenticationModule
import app.error2.WrappedException

/**
 * Login with the stored account (continuation called from [AccountRepositoryImpl])
 */
private suspend inline fun AccountRepositoryImpl.LoginWithFallbackContinuation(
    accountTypeId: String,
    login: String,
): LoginResult {
    // get account manager for type
    val accountManager = try {
        AccountModule.getInstance().apiRepository.getAccountSet(accountTypeId)
    } catch (aE: AccountModule.AccountException) {
        return LoginResult(2, aE)
    }

    // The login must already be stored. An unknown login returns code 4 without any token request.
    val account = try {
        accountManager.operations.getAccount(login)
    } catch (e: AccountNotFoundException) {
        return LoginResult(4, e)
    }

    return try {
        // The token is requested with the stored account, because no password is passed to this
        // function.
        val apiAccount = callCreateTokenLegacy(
            account,
            accountManager,
        )
        LoginResult(
            login,
            accountTypeId,
            apiAccount.getTokenResult()
        )
    } catch (gTE: GetTokenBadCredentialsException) {
        LoginResult(1, gTE)
    } catch (gTE: AccountCredentialsException) {
        // the account code state decides which result code is returned
        val response = AuthenticationModule.getInstance().getAuthenticationService().requestOtp(
            login = login
        )
        // A Valid code state gives 9 and any other state gives 8. A failed OTP request gives 1,
        // the same as bad credentials.
        when (response) {
            is DataResult.Success -> {
                when (response.result) {
                    is AccountCodeState.Valid -> LoginResult(9, gTE)
                    else -> LoginResult(8, gTE)
                }
            }
            else -> LoginResult(1, gTE)
        }
    }catch (gTE: GetTokenNoNetworkException) {
        // Codes 8 and 9 are also produced by the OTP branch above, so the code alone does not tell
        // those cases apart.
        LoginResult(8, gTE)
    } catch (gTE: GetTokenAccountLockedException) {
        LoginResult(0, gTE)
    } catch (gTE: GetTokenRejectedException) {
        LoginResult(9, gTE)
    } catch (gTE: GetTokenOthersException) {
        LoginResult(4, gTE)
    } catch (gTE: AccountNotFoundException) {
        // This catch handles an AccountNotFoundException thrown during the token request. It maps
        // to 4, like the missing stored account above.
        LoginResult(4, gTE)
    } catch (gTE: WrappedException) {
        LoginResult(3, gTE)
    } catch (gTE: GetTokenBadCountryException) {
        LoginResult(7, gTE)
    } catch (gTE: GetTokenF5Exception) {
        LoginResult(10, gTE)
    }
}
