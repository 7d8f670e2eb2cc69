/*
 * Fetches a token for a login and password without touching the stored accounts, and returns it in
 * a DataResult instead of throwing. It looks up the account manager set for the account type and
 * passes it with the credentials to createTokenInternal. Each listed token or account exception
 * becomes a Failure; an exception of any other type is not caught and reaches the caller.
 */
package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountNotFoundException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenAccountLockedException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenBadCountryException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenBadCredentialsException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenF5Exception
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenGenericException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenNoNetworkException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenOthersException
import com.dalrera.android.services.account.api.repository.CasTokenRepository.GetTokenRejectedException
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
internal suspend inline fun AccountRepositoryImpl.createTokenSync(
    accountTypeId: String,
    login: String,
    password: String
): DataResult<TokenResult, Exception> {
    // The outer catches apply to both the lookup and the token request, because anything the inner
    // catches let through reaches them.
    return try {
        // get account manager for type
        val accountManagerSet = DalreraAccount.getInstance().apiRepository.getAccountSet(accountTypeId)
        try {
            val apiAccount = createTokenInternal(login, password, accountTypeId, accountManagerSet)
            // Only the tokenResult of the returned account is kept; the account object itself is
            // dropped.
            DataResult.Success(apiAccount.tokenResult)
        } catch (gTE: GetTokenBadCredentialsException) {
            // Every listed exception is passed through unchanged as the Failure error, so callers
            // tell the cases apart by its type.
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
    } catch (aE: DalreraAccount.AccountException) {
        // An AccountNotFoundException here can come from the lookup or from createTokenInternal,
        // since the inner catches do not name it.
        DataResult.Failure(aE)
    } catch (aNF: AccountNotFoundException) {
        DataResult.Failure(aNF)
    }
}
