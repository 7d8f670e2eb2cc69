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
     * Get registered [BaseAccount] instances.
     */
    suspend fun getAccounts(): List<BaseAccount>?

    /**
     * Add the [BaseAccount] identified by its [accountType] and [login], or update its password.
     */
    @Throws(AccountException::class)
    suspend fun addOrUpdateAccount(
        accountType: String,
        login: String,
        password: String
    )

    /**
     * Clear the stored password of the [BaseAccount] with [accountType] and [login].
     */
    suspend fun resetPassword(accountType: String, login: String)

    /**
     * Remove from device the [BaseAccount] with [accountType] and [login].
     */
    suspend fun deleteAccount(accountType: String, login: String)

    /**
     * Store [password] for the [BaseAccount] with [accountType] and [login].
     */
    suspend fun setPassword(accountType: String, login: String, password: String)

    /**
     * Stored password of the [BaseAccount] with [accountType] and [login].
     */
    suspend fun getPassword(accountType: String, login: String): String?

    /**
     * Stored password of [login] in the first account set that holds it.
     */
    suspend fun getPassword(login: String): String?

    /**
     * Remove the accounts of [accountType] from every account set.
     */
    suspend fun deleteAccounts(accountType: String)

    /**
     * Return the [AccountDependencies] of the [accountType] instance.
     */
    @Throws(AccountException::class)
    fun getAccountSet(accountType: String): AccountDependencies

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
