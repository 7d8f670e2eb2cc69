/*
 * Logs in with an account already held in the device account store, so no password is passed in.
 * It finds the account manager set and the stored account for the login, calls createToken with
 * that account, and maps each failure to a CreateTokenResult code. When no password is stored, it
 * requests a one-time code for the login and takes the result code from that call's outcome.
 */
package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.PasswordNotFoundException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountNotFoundException
import com.dalrera.android.services.account.api.repository.AccountRepository.CreateTokenResult
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenBadCountryException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenBadCredentialsException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenF5Exception
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenNoNetworkException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenAccountLockedException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenOthersException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenRejectedException
import com.dalrera.android.services.authent.model.AccountCodeState
import com.dalrera.android.services.common.api.data.DataResult
import app.ids.DalreraAuthentication
import app.error2.WrappedException

/**
 * Login with the stored account (continuation called from [AccountRepositoryImpl])
 */
internal suspend inline fun AccountRepositoryImpl.loginWithFallback(
    accountTypeId: String,
    login: String,
): CreateTokenResult {
    // get account manager for type
    val accountManager = try {
        DalreraAccount.getInstance().apiRepository.getAccountSet(accountTypeId)
    } catch (aE: DalreraAccount.AccountException) {
        // Lookup failures return early: a missing account set gives code 2, and a missing stored
        // account gives code 4.
        return CreateTokenResult(2, aE)
    }

    val account = try {
        accountManager.accountManagerWrapper.getAccount(login)
    } catch (e: AccountNotFoundException) {
        return CreateTokenResult(4, e)
    }

    return try {
        // createToken is called with the stored account instead of the login and password that
        // createTokenInternal takes.
        val apiAccount = createToken(
            account,
            accountManager,
        )
        CreateTokenResult(
            login,
            accountTypeId,
            apiAccount.tokenResult
        )
    } catch (gTE: GetTokenBadCredentialsException) {
        CreateTokenResult(1, gTE)
    } catch (gTE: PasswordNotFoundException) {
        // the account code state decides which result code is returned
        val response = DalreraAuthentication.getInstance().authenticationService.requestOtp(
            login
        )
        // Example: a Success holding AccountCodeState.Valid yields 9, a Success with any other
        // state yields 8, and a non-success result yields 1, the same code as bad credentials.
        when (response) {
            is DataResult.Success -> {
                when (response.result) {
                    is AccountCodeState.Valid -> CreateTokenResult(9, gTE)
                    else -> CreateTokenResult(8, gTE)
                }
            }
            else -> CreateTokenResult(1, gTE)
        }
    }catch (gTE: GetTokenNoNetworkException) {
        // Codes 8 and 9 are shared between the network and rejected cases and the one-time-code
        // outcomes above, so only the exception type tells them apart.
        CreateTokenResult(8, gTE)
    } catch (gTE: GetTokenAccountLockedException) {
        CreateTokenResult(0, gTE)
    } catch (gTE: GetTokenRejectedException) {
        CreateTokenResult(9, gTE)
    } catch (gTE: GetTokenOthersException) {
        CreateTokenResult(4, gTE)
    } catch (gTE: AccountNotFoundException) {
        CreateTokenResult(4, gTE)
    } catch (gTE: WrappedException) {
        CreateTokenResult(3, gTE)
    } catch (gTE: GetTokenBadCountryException) {
        CreateTokenResult(7, gTE)
    } catch (gTE: GetTokenF5Exception) {
        CreateTokenResult(10, gTE)
    }
}
