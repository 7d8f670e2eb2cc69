package com.dalrera.android.services.account.api.repository

import androidx.annotation.WorkerThread
import com.dalrera.android.services.account.api.data.AccountDependencies
import com.dalrera.android.services.account.api.data.BaseAccount
import com.dalrera.android.services.account.DalreraAccount.AccountException

/**
 * Service which offers operations on a set of accounts.
 */
interface AccountManagerSetDataService {

    /**
     * Load list of available account logins
     */
    @WorkerThread
    suspend fun loadAvailableLoginList(accountType: String): List<String>?

    /**
     * Load list of available account logins with its account type
     */
    @WorkerThread
    suspend fun loadAvailableLoginList(accountTypes: ArrayList<String>): List<AccountLoginDetails>?

    /**
     * Create a new authentication token for an account identified by its [accountType] and [login].
     */
    @Throws(AccountException::class)
    suspend fun createToken(
        accountType: String,
        login: String
    ): String?

    /**
     * Create a new authentication token for an account identified by its [login].
     */
    @Throws(AccountException::class)
    suspend fun createToken(
        login: String
    ): String?

    /**
     * Get registered [BaseAccount] instances.
     */
    suspend fun getAccounts(): List<BaseAccount>?

    /**
     * Add or update the [BaseAccount] instance identified by its [accountType] and [login].
     *
     * @param accountType of account to add
     * @param login of account to add
     * @param password of account to add
     */
    @Throws(AccountException::class)
    suspend fun addOrUpdateAccount(
        accountType: String,
        login: String,
        password: String
    )

    /**
     * Update [BaseAccount] of [accountType] and [login].
     */
    @Throws(AccountException::class)
    suspend fun updateAccount(
        accountType: String,
        login: String
    )

    /**
     * [logout] from device, the [BaseAccount] with [login].
     */
    suspend fun logout(
        login: String
    )

    /**
     * [removeAccount] from device, the [BaseAccount] with [accountType] and [login].
     */
    @Throws(AccountException::class)
    suspend fun removeAccount(
        accountType: String,
        login: String
    )

    /**
     * Return [AccountDependencies] for the [accountType] instance.
     */
    @Throws(AccountException::class)
    fun getAccountDependencies(accountType: String): AccountDependencies

    /**
     * Pairs a login with one value. It is declared out T, so a LoginEntry<String> can be used
     * where a LoginEntry<Any> is expected.
     */
    open class LoginEntry<out T>(val login: String, val value: T)
    /**
     * The value holds the account type. When several types are queried at once, each returned
     * login keeps the type it was found under.
     */
    class AccountLoginDetails(
        login: String,
        accountType: String
    ) : LoginEntry<String>(login, accountType)
}
