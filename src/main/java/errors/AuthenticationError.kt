package errors

import account.info.Resource

/**
 * Error of the user's authentication, shown by the app's error manager.
 * @property reason why the authentication failed
 */
class AuthenticationError(val reason: Reason, error: Throwable? = null, tag: String? = null) :
    Resource<Any>(null, error, false, false, tag) {

    /** Why the authentication failed. */
    sealed class Reason {
        object AnonymousLoginRequired : Reason()
        object InvalidCredentials : Reason()
        object AccountLocked : Reason()
        object PasswordExpired : Reason()
        object PasswordResetRequired : Reason()
        object AccountSuspended : Reason()
    }
}
