package com.dalrera.android.services.account.api.repository

import androidx.annotation.WorkerThread
import com.dalrera.android.services.account.AccountDependencies
import com.dalrera.android.services.account.api.data.BaseAccount

interface AccountManagerSetOperations {

    class AccountNotFoundException : Exception()
    /**
     * Carries the account that is already registered, so the caller can use it instead of creating
     * a second one.
     */
    data class AddAccountAlreadyExistException(val existingAccount: BaseAccount) : Exception()
    class AccountGeneralException : Exception {
        constructor(e: Throwable?) : super(e)
        constructor() : super()
    }

    data class DeleteAccountException(val msg: String?) : Exception(msg)
    data class PasswordResetException(val resetAccount: BaseAccount) : Exception()

    interface AccountChangeListener {
        fun onAccountAdded(accountType: String, login: String)
        fun onAccountRemoved(accountType: String, login: String)
    }

    fun getAccounts(): List<BaseAccount>

    @Throws(
        AccountNotFoundException::class,
        DeleteAccountException::class
    )
    fun deleteAccount(account: BaseAccount)

    @Throws(AccountNotFoundException::class)
    fun updatePassword(account: BaseAccount, password: String)

    @Throws(AccountNotFoundException::class)
    fun updatePassword(account: BaseAccount, password: String, previousPassword: String?)
    /**
     * Only the dependencies are passed in, with no AccountListener argument.
     */
    fun addAccountListener(dependencies: AccountDependencies)

    @Throws(
        AccountNotFoundException::class
    )
    fun getAccount(login: String): BaseAccount

    @WorkerThread
    @Throws(
        AddAccountAlreadyExistException::class,
        AccountGeneralException::class
    )
    fun createAccount(accountType: String, login: String): BaseAccount

    @Throws(
        AccountNotFoundException::class
    )
    fun getAccountToken(account: BaseAccount, tokenType: String): String?

    @Throws(
        PasswordResetException::class,
        AccountNotFoundException::class
    )
    fun resetPassword(account: BaseAccount): String

    @Throws(AccountNotFoundException::class)
    fun logout(account: BaseAccount)

    @WorkerThread
    @Throws(
        AccountNotFoundException::class,
        DeleteAccountException::class
    )
    fun deleteAccount(login: String)
}
