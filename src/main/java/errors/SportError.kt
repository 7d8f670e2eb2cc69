package errors

import account.info.Resource

/**
 * Error of the sport account, posted to the error store.
 * @property type what went wrong
 */
class SportError(val type: Type, error: Throwable?, tag: String?) :
    Resource<Any>(null, error, false, false, tag) {

    /** What went wrong with the account. */
    enum class Type {
        BadLogin,
        BadPassword,
        AccountLocked,
        BadCredentials,
        BadCountry,
        AccountF5,
        GenericAccount,
        AccountNotAvailable,
        PasswordReset,
    }
}
