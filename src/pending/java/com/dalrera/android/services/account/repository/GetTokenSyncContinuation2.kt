package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.AccountModule
import com.dalrera.android.services.account.api.repository.AccountOperations.AccountNotFoundException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenAccountLockedException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenBadCountryException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenBadCredentialsException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenF5Exception
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenGenericException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenNoNetworkException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenOthersException
import com.dalrera.android.services.account.api.repository.GetTokenException.GetTokenRejectedException
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.common.api.data.DataResult
import app.error2.WrappedException

/**
 * Fetch a valid token for a user.
 *
 * @param accountTypeId the account type used to find the account manager
 * @param login the login of the user
 * @param password the password of the user
 *
 * @return the token result, or the exception encountered
 */
private suspend inline fun AccountRepositoryImpl.GetTokenSyncContinuation2(
    accountTypeId: String,
    login: String,
    password: String
): DataResult<TokenResult, Exception> {
    // Every exception listed in either block is returned as a Failure instead of being thrown. Any
    // other exception still reaches the caller.
    return try {
        // get account manager for type
        val accountManagerSet = AccountModule.getInstance().apiRepository.getAccountSet(accountTypeId)
        // Token errors are caught here, inside the account-set lookup. An AccountNotFoundException
        // raised by createToken2 still falls through to the outer catch and becomes a Failure.
        try {
            val apiAccount = createToken2(login, password, accountManagerSet)
            // Success is returned only when both the token creation and getTokenResult complete
            // without throwing.
            DataResult.Success(apiAccount.getTokenResult())
        } catch (gTE: GetTokenBadCredentialsException) {
            DataResult.Failure(gTE)
        } catch (gTE: GetTokenRejectedException) {
            DataResult.Failure(gTE)
        } catch (gTE: GetTokenAccountLockedException) {
            DataResult.Failure(gTE)
        } catch (gTE: GetTokenNoNetworkException) {
            DataResult.Failure(gTE)
        } catch (gTE: GetTokenOthersException) {
            DataResult.Failure(gTE)
        } catch (gTE: WrappedException) {
            DataResult.Failure(gTE)
        } catch (gTE: GetTokenBadCountryException) {
            DataResult.Failure(gTE)
        } catch (gTE: GetTokenF5Exception) {
            DataResult.Failure(gTE)
        } catch (gTE: GetTokenGenericException) {
            DataResult.Failure(gTE)
        }
    } catch (aE: AccountModule.AccountException) {
        DataResult.Failure(aE)
    } catch (aNF: AccountNotFoundException) {
        DataResult.Failure(aNF)
    }
}
