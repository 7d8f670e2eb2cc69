/*
 * Routes account operations for several account types to the AccountDependencies registered for
 * each type in a map, and runs every suspend call on defaultDispatcher, which is
 * Dispatchers.Default unless another is passed. Most methods resolve the entry through
 * getAccountSet, which throws DalreraAccount.AccountException for an unregistered type, and then
 * call that entry's accountManagerWrapper. Missing accounts, unreadable passwords and failed
 * removals are mostly swallowed, so callers see an empty list, a null result or no effect instead
 * of an error. Lookups by login alone search every registered entry in the map's value order.
 */
package com.dalrera.android.services.account.repository

import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.data.AccountDependencies
import com.dalrera.android.services.account.api.data.BaseAccount
import com.dalrera.android.services.account.api.repository.AccountManagerSetDataService
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountNotFoundException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountOperationException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.PasswordNotFoundException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * Implementation of [AccountManagerSetDataService]
 * Delegate main method to [AccountManagerSetOperations] of each [AccountDependencies]
 * @param accountManagerSetMap : Map of [String] account type for [AccountDependencies] pair
 */
class AccountManagerSetDataServiceImpl(
        private val accountManagerSetMap: Map<String, AccountDependencies>,
        private val defaultDispatcher : CoroutineDispatcher = Dispatchers.Default
) : AccountManagerSetDataService {

    companion object {
        private val logger = LoggerFactory.getLogger(AccountManagerSetDataServiceImpl::class.java)
    }

    /**
     * List all login associated to [accountType]
     * @param accountType : Account type for which we want login list
     * @return List of [String] Login
     */
    @WorkerThread
    private fun loadLogins(accountType: String): List<String> {
        // An unregistered type makes getAccountSet throw AccountException, which is turned into an
        // empty list here rather than propagated.
        return try {
            // Get all accounts
            val accounts = getAccountSet(accountType).accountManagerWrapper.getAccounts()

            // Iterate Through accounts
            accounts.map {
                // Logins keep the order in which getAccounts returned the accounts.
                it.login
            }
        } catch (ae: DalreraAccount.AccountException) {
            emptyList()
        }
    }

    override suspend fun resetPassword(accountType: String, login : String) {
        withContext(defaultDispatcher) {
            try {
                // An empty login skips the lookup, so nothing is cleared. An unregistered type
                // still throws AccountException, because only AccountNotFoundException is caught.
                if (login.isNotEmpty()) {
                    getAccountSet(accountType).accountManagerWrapper.run {
                        getAccount(login).also { account ->
                            clearPassword(account)
                        }
                    }
                }
            } catch (e: AccountNotFoundException) {
                // No account for this login: nothing to reset
            }
        }
    }

    override suspend fun loadAvailableLoginList(accountType: String): List<String> {
        return withContext(defaultDispatcher) {
            loadLogins(accountType)
        }
    }

    override suspend fun loadAvailableLoginList(accountTypes: ArrayList<String>): List<AccountManagerSetDataService.AccountLoginDetails> {
        return withContext(defaultDispatcher) {
            val result = mutableListOf<AccountManagerSetDataService.AccountLoginDetails>()
            // map is used only for its side effect; results are appended type by type in the order
            // of accountTypes. For example, types [a, b] with logins a:[x] and b:[y, z] give
            // (x,a), (y,b), (z,b). An unregistered type adds nothing, since loadLogins returns an
            // empty list for it.
            accountTypes.map { accountType ->
                result.addAll(loadLogins(accountType).map {
                    AccountManagerSetDataService.AccountLoginDetails(it, accountType)
                })
            }
            result
        }
    }

    override suspend fun addOrUpdateAccount(accountType: String, login: String, password: String) {
        withContext(defaultDispatcher) {
            getAccountSet(accountType).accountManagerWrapper.run {
                try {
                    // This is an upsert. An existing account gets the new password, and an
                    // AccountNotFoundException from getAccount falls through to addAccount. An
                    // unknown type is not caught here.
                    changePassword(getAccount(login), password)
                } catch (e: AccountNotFoundException) {
                    addAccount(login, password)
                }
            }
        }
    }

    override suspend fun deleteAccount(accountType: String, login: String) {
        withContext(defaultDispatcher) {
            try {
                // Deletion is idempotent. Both a missing account and a failed removal are ignored,
                // so the caller cannot tell whether anything was removed.
                getAccountSet(accountType).accountManagerWrapper.removeAccount(login)
            } catch (e: AccountNotFoundException) {
                // Account doesn't exist anymore
            } catch (e: AccountOperationException) {
                // Removal failure is ignored
            }
        }
    }

    override suspend fun setPassword(accountType: String, login: String, password: String) {
        withContext(defaultDispatcher) {
            try {
                getAccountSet(accountType).accountManagerWrapper.run {
                    // Unlike addOrUpdateAccount, a missing account is not created, so the call
                    // does nothing.
                    changePassword(getAccount(login), password)
                }
            } catch (e: AccountNotFoundException) {
                // Account doesn't exist (anymore)
            }
        }
    }

    override suspend fun getPassword(accountType: String, login: String): String? {
        return withContext(defaultDispatcher) {
            // Stays null when the login is empty, the account is missing or its password cannot be
            // read.
            var password: String? = null
            try {
                if (login.isNotEmpty()) {
                    getAccountSet(accountType).accountManagerWrapper.run {
                        getAccount(login).also {
                            password = getPassword(it)
                        }
                    }
                }
            } catch (e: AccountNotFoundException) {
                // No account for this login: no password
            } catch (e: PasswordNotFoundException) {
                // Password not readable: no password
            }
            password
        }
    }

    override suspend fun getAccounts(): List<BaseAccount> {
        return withContext(defaultDispatcher) {
            val accounts = mutableListOf<BaseAccount>()

            // Concatenates the accounts of every registered entry. An account found in two entries
            // appears twice.
            getAccountSets().forEach { accountSet ->
                accounts.addAll(accountSet.accountManagerWrapper.getAccounts())
            }

            accounts
        }
    }

    override suspend fun getPassword(login: String): String? {
        return withContext(defaultDispatcher) {
            if (login.isNotEmpty()) {
                val list = getAccountSets()
                list.forEach {
                    try {
                        // The first entry that has the login and a readable password wins.
                        // return@withContext leaves both the forEach and the block. With entries A
                        // and B and the login only in B, A throws AccountNotFoundException and B's
                        // password is returned.
                        return@withContext it.accountManagerWrapper.run {
                            getPassword(getAccount(login))
                        }
                    } catch (e: AccountNotFoundException) {
                        // Not in this account set: try the next one
                    } catch (e: PasswordNotFoundException) {
                        // Password not readable here: try the next account set
                    }
                }
            }
            return@withContext null
        }
    }

    override suspend fun deleteAccounts(accountType: String) {
        withContext(defaultDispatcher) {
            // Reads the map directly, so an unregistered type yields an empty list instead of
            // throwing. The removals then iterate over the list produced by toList.
            val accounts = accountManagerSetMap[accountType]?.accountManagerWrapper?.getAccounts()?.toList().orEmpty()
            accounts.forEach {
                try {
                    // Each removal is attempted independently, so one missing or failing account
                    // does not stop the rest.
                    getAccountSet(accountType).accountManagerWrapper.removeAccount(it.login)
                } catch (e: AccountNotFoundException) {
                    // Account doesn't exist (anymore)
                } catch (e: AccountOperationException) {
                    // Removal failure is ignored
                }
            }
        }
    }

    override fun getAccountSet(accountType: String): AccountDependencies {
        // This is the single point that rejects unknown types. Apart from loadLogins, callers let
        // the AccountException propagate.
        return accountManagerSetMap[accountType] ?: throw DalreraAccount.AccountException()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getAccountSets(): List<AccountDependencies> {
        // Returns a new ArrayList of the map's values rather than the live values view.
        return ArrayList(accountManagerSetMap.values)
    }
}
