/*
 * Models the ways a login attempt can fail as a closed hierarchy. Nine cases each pair the login
 * string with one specific account exception type, and FailureEmptyToken carries only the login.
 * Because the class is sealed, a `when` over LoginFailure can be exhaustive, so adding a case
 * forces every such match to be updated.
 */
package authent.account

import account.api.AccountAccessException
import account.api.AccountConfigException
import account.api.AccountDataException
import account.api.AccountNetworkException
import account.api.AccountRequestException
import account.api.AccountServiceException
import account.api.AccountStorageException
import account.api.AccountSyncException
import account.api.WrappedException

sealed class LoginFailure(
) {

    data class FailurePasswordResetException(val login: String, val e: AccountConfigException) : LoginFailure()
    data class FailureAccountNotAvailableException(val login: String, val e: WrappedException) : LoginFailure()
    data class FailureAccountBadPasswordException(val login: String, val e: AccountDataException) : LoginFailure()
    data class FailureAccountF5Exception(val login: String, val e: AccountStorageException) : LoginFailure()
    data class FailureAccountLockedException(val login: String, val e: AccountNetworkException) : LoginFailure()
    data class FailureAccountBadLoginException(val login: String, val e: AccountRequestException) : LoginFailure()
    data class FailureAccountBadCredentialsException(val login: String, val e: AccountAccessException) : LoginFailure()
    data class FailureAccountBadCountryException(val login: String, val e: AccountServiceException) : LoginFailure()
    data class FailureAccountException(val login: String, val e: AccountSyncException) : LoginFailure()
    /**
     * This is the only case with no exception attached, so code handling it cannot read an `e`
     * property.
     */
    data class FailureEmptyToken(val login: String) : LoginFailure()
}
