/*
 * Declares the operations that a single set of accounts must offer, with the exceptions they raise
 * and a listener for account additions and removals. Callers get a BaseAccount from
 * getAccount(login) or getAccounts(). They then pass it to the password, user-data and delete
 * methods, each of which declares AccountNotFoundException for an account that is not present.
 * addAccount and removeAccount are marked @WorkerThread, so they must run off the main thread.
 */
package com.dalrera.android.services.account.api.repository

import androidx.annotation.WorkerThread
import com.dalrera.android.services.account.AccountDependencies
import com.dalrera.android.services.account.api.data.BaseAccount

interface AccountManagerSetOperations {

    class AccountNotFoundException : Exception()
    /**
     * Carries the account already registered under the requested login, which a caller can use
     * instead of a new one.
     */
    data class AccountAlreadyExistsException(val existingAccount: BaseAccount) : Exception()
    /**
     * Wraps an optional cause; the no-argument constructor leaves the cause null.
     */
    class AccountCreationException : Exception {
        constructor(e: Throwable?) : super(e)
        constructor() : super()
    }

    data class AccountOperationException(val msg: String?) : Exception(msg)
    /**
     * Carries the account whose password could not be read, as declared by getPassword.
     */
    data class PasswordNotFoundException(val resetAccount: BaseAccount) : Exception()

    interface AccountChangeListener {
        fun onAccountAdded(accountType: String, login: String)
        fun onAccountRemoved(accountType: String, login: String)
    }

    fun getAccounts(): List<BaseAccount>

    @Throws(
        AccountNotFoundException::class,
        AccountOperationException::class
    )
    fun deleteAccount(account: BaseAccount)

    @Throws(AccountNotFoundException::class)
    fun changePassword(account: BaseAccount, password: String)

    @Throws(AccountNotFoundException::class)
    fun setUserData(account: BaseAccount, key: String, data: String?)

    fun setCallback(dependencies: AccountDependencies)

    @Throws(
        AccountNotFoundException::class
    )
    /**
     * Looks an account up by login alone, within this one set.
     */
    fun getAccount(login: String): BaseAccount

    @WorkerThread
    @Throws(
        AccountAlreadyExistsException::class,
        AccountCreationException::class
    )
    fun addAccount(login: String, password: String): BaseAccount

    @Throws(
        AccountNotFoundException::class
    )
    fun getUserData(account: BaseAccount, key: String): String?

    @Throws(
        PasswordNotFoundException::class,
        AccountNotFoundException::class
    )
    fun getPassword(account: BaseAccount): String

    @Throws(AccountNotFoundException::class)
    fun clearPassword(account: BaseAccount)

    @WorkerThread
    @Throws(
        AccountNotFoundException::class,
        AccountOperationException::class
    )
    fun removeAccount(login: String)
}
