package com.dalrera.android.services.account.api.repository

/**
 * Accounts kept in the system account manager, as login screens list them.
 */
interface AccountManagerRepository {

    /**
     * A stored [login] with the [provider] it signs in with.
     */
    class AccountItem<T>(val login: String, val provider: T)
}
