/*
 * Keeps account logins, their passwords and per-account data in a key-value store under one
 * preferences name, and exposes them as BaseAccount objects of the type given at construction. The
 * login list is read lazily into an in-memory list on first use. Add and remove change that list,
 * then write the whole list back as a JSON array of logins. Passwords are written to the store and
 * also held in an in-memory map keyed by login, which getPassword checks before reading the store.
 * Operations on an existing account first look it up by login and throw AccountNotFoundException
 * when it is absent, and adding or removing also notifies the DalreraAccount listener manager.
 */
package com.dalrera.android.services.account.repository

import android.content.Context
import androidx.annotation.WorkerThread
import app.common.KeyValueStoreRegistry
import com.dalrera.android.services.account.AccountDependencies
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.data.BaseAccount
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountAlreadyExistsException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountNotFoundException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.PasswordNotFoundException
import com.dalrera.android.services.common.helper.StringHelper
import org.json.JSONArray
import org.json.JSONException
import org.slf4j.LoggerFactory
import java.util.Locale

/**
 * Base [AccountManagerSetOperations] implementation based on preferences
 * Takes an accountType to manage and returns only the account matching this account type
 *
 * @param context the context
 * @param accountType the account type that this account manager is specialized on
 */
class AccountManagerPreferenceBaseImpl(context: Context, private val accountType: String) : AccountManagerSetOperations {

    private val appContext = context.applicationContext

    companion object {

        private val logger = LoggerFactory.getLogger(AccountManagerPreferenceBaseImpl::class.java)

        const val PREFS_NAME = "account"
        const val ACCOUNT_LIST_KEY = "account.l"
        /**
         * Key for an account's password; for login "bob" it becomes "account.a.bob.p".
         */
        const val PASSWORD_KEY_FORMAT = "account.a.%s.p" // LOGIN
        /**
         * Key for one data value; login "bob" and key "mail" give "account.a.bob.d.mail", so each
         * account's data sits under its own login prefix.
         */
        const val DATA_KEY_FORMAT = "account.a.%s.d.%s" // LOGIN, KEY

        /**
         * Reads the stored password for the login, with null given as the default value.
         */
        private fun fetchPassword(context: Context, login: String) : String? {
            val valuePrefs = KeyValueStoreRegistry.getInstance(context)
            return valuePrefs.getStringWithDefault(PREFS_NAME, String.format(Locale.US, PASSWORD_KEY_FORMAT, login), null)
        }

        /**
         * Rebuilds accounts from the stored JSON array of logins. Only logins are stored, so every
         * account gets the accountType passed here, whatever type it was added under. The result
         * is an empty list when the read gives null.
         */
        private fun fetchAccounts(context: Context, accountType: String) : MutableList<BaseAccount> {

            val serializedJsonAccounts = KeyValueStoreRegistry.getInstance(context).getStringOrEmpty(PREFS_NAME, ACCOUNT_LIST_KEY, null)

            val listAccount: MutableList<BaseAccount> = ArrayList()

            if (serializedJsonAccounts != null) {
                try {
                    // transform the serialized JSON objects into account list
                    val array = JSONArray(serializedJsonAccounts)
                    for (i in 0 until array.length()) {
                        val login = array.getString(i)
                        val account = BaseAccount(login, accountType)
                        listAccount.add(account)
                    }
                } catch (e: JSONException) {
                    // an invalid stored list keeps the accounts read so far
                }
            }

            return listAccount
        }

        private fun removePasswordPref(context: Context, login : String) {
            val addrInfoPrefs = KeyValueStoreRegistry.getInstance(context)
            addrInfoPrefs.removeSet(PREFS_NAME, String.format(Locale.US, PASSWORD_KEY_FORMAT, login))
        }

        /**
         * Overwrites the whole stored list with the logins of accountList in order; for example,
         * accounts "a" and "b" become ["a","b"]. Within this class, callers pass the full
         * in-memory list after each change.
         */
        fun storeAccounts(context: Context, accountList: List<BaseAccount>) {

            // transform the account list into a serialized list of JSON objects
            val array = JSONArray()
            for (account in accountList) {
                array.put(account.login)
            }

            KeyValueStoreRegistry.getInstance(context).putStringValue(PREFS_NAME, ACCOUNT_LIST_KEY, array.toString())
        }

        private fun storePassword(context: Context, login: String, password: String) {
            val pwPrefs = KeyValueStoreRegistry.getInstance(context)
            pwPrefs.putStringValue(PREFS_NAME, String.format(Locale.US, PASSWORD_KEY_FORMAT, login), password)
        }

    }

    /**
     * Loaded from the store on first access and then kept as the in-memory list for every lookup
     * here, so later writes to the stored list by other code are not seen.
     */
    @get:JvmName("storedAccounts")
    private val accounts by lazy { fetchAccounts(context, accountType) }
    /**
     * Keyed by login. Filled on add, on password change and on successful store reads, and cleared
     * for a login on clear and on remove.
     */
    private val passwordCache: MutableMap<String, String> = HashMap()

    /**
     * Returns the live list rather than a copy, so a caller's changes affect lookups here without
     * being written to the store.
     */
    override fun getAccounts(): MutableList<BaseAccount> = accounts

    @WorkerThread
    override fun deleteAccount(baseAccount: BaseAccount) {
        removeAccount(baseAccount.login)
    }

    /**
     * Updates the cache as well as the store, so later getPassword calls return the new value
     * straight from the cache.
     */
    override fun changePassword(baseAccount: BaseAccount, newPassword: String) {
        val account : BaseAccount = findAccount(baseAccount.login) ?: throw AccountNotFoundException()
        // removing old password from cache if any
        passwordCache.remove(account.login)
        // changing password in cache and in local storage
        passwordCache[account.login] = newPassword
        storePassword(appContext, account.login, newPassword)
    }

    override fun setUserData(baseAccount: BaseAccount, key: String, newValue: String?) {
        val account : BaseAccount = findAccount(baseAccount.login) ?: throw AccountNotFoundException()
        val valuePrefs = KeyValueStoreRegistry.getInstance(appContext)
        valuePrefs.putStringValue(PREFS_NAME, String.format(Locale.US, DATA_KEY_FORMAT, account.login, key), newValue)
    }

    override fun setCallback(accountCallback: AccountDependencies) {
        // We do not use the accountCallback in order to notify about creation and removal events
    }

    override fun getAccount(login: String): BaseAccount = findAccount(login) ?: throw AccountNotFoundException()

    @WorkerThread
    override fun addAccount(login: String, password: String): BaseAccount {
        val account = BaseAccount(login, accountType)
        if (accounts.contains(account)) throw AccountAlreadyExistsException(account)
        accounts.add(account)
        passwordCache[login] = password
        storeAccounts(appContext, accounts)
        storePassword(appContext, account.login, password)
        DalreraAccount.requireInstance().listenerManager.onAccountAdded(accountType, account.login)
        return account
    }

    override fun getUserData(baseAccount: BaseAccount, key: String): String? {
        val account : BaseAccount = findAccount(baseAccount.login) ?: throw AccountNotFoundException()
        val valuePrefs = KeyValueStoreRegistry.getInstance(appContext)
        return valuePrefs.getStringWithDefault(PREFS_NAME, String.format(Locale.US, DATA_KEY_FORMAT, account.login, key), null)
    }

    /**
     * Unlike the other lookups, this one matches the whole account object rather than just its
     * login. A cached value that StringHelper.isEmpty reports as empty counts as missing, and the
     * code falls through to the store. An empty or absent stored value ends in
     * PasswordNotFoundException.
     */
    override fun getPassword(account: BaseAccount): String {
        accounts.find { it == account } ?: throw AccountNotFoundException()
        // seeking password in cache
        var accountPassword = passwordCache[account.login]
        if (accountPassword != null && !StringHelper.isEmpty(accountPassword)) return accountPassword

        // not found in cache, we return the one from the preferences
        accountPassword = fetchPassword(appContext, account.login)

        when {
            // if found in preferences
            accountPassword != null && !StringHelper.isEmpty(accountPassword) -> {
                // we cache it
                passwordCache[account.login] = accountPassword
                return accountPassword
            }
            // else there is no other choice to return an exception
            else -> {
                throw PasswordNotFoundException(account)
            }
        }
    }

    /**
     * The account stays in the list, so getPassword throws PasswordNotFoundException until a new
     * password is stored.
     */
    override fun clearPassword(baseAccount: BaseAccount) {
        val account : BaseAccount = findAccount(baseAccount.login) ?: throw AccountNotFoundException()
        passwordCache.remove(account.login)
        removePasswordPref(appContext, account.login)
    }

    @WorkerThread
    override fun removeAccount(login: String) {
        val account : BaseAccount = findAccount(login) ?: throw AccountNotFoundException()
        accounts.remove(account)
        passwordCache.remove(account.login)
        storeAccounts(appContext, accounts)
        removePasswordPref(appContext, account.login)
        DalreraAccount.requireInstance().listenerManager.onAccountRemoved(accountType, login)
    }

    /**
     * Linear search by login only, returning the first match or null.
     */
    private fun findAccount(login: String): BaseAccount? {
        for (account in accounts) {
            if (account.login == login) return account
        }
        return null
    }

    override fun toString() = ""

}
