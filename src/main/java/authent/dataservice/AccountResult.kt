/*
 * Closed set of account check outcomes: CheckLineError carries the CheckIfAuthorizedException
 * behind it, and every other case is a data object without data.
 */
package authent.dataservice

import account.api.CheckIfAuthorizedException

internal sealed interface AccountResult {
    data object AccountNotAvailable : AccountResult
    data object AccountNotHandled : AccountResult
    data class CheckLineError(val error: CheckIfAuthorizedException) : AccountResult
    data object TokenExpired : AccountResult
    data object UserProfilesError : AccountResult
    data object WrongAccountType : AccountResult
}
