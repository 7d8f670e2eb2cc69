/*
 * Keeps one process-wide account object that the host creates through Builder and later reads with
 * requireInstance or getInstance. Builder.build checks that settings, at least one account set and
 * the dependencies were given and that DalreraAuthentication exists, then constructs the object
 * and stores it in the companion. Construction hands the dependencies to each set's account
 * manager wrapper and subscribes a password listener to the authentication data source, so
 * DalreraAuthentication must be initialized first. The repositories and the listener broadcaster
 * are created lazily on first use, and the listener methods pass straight through to the
 * broadcaster.
 */
package com.dalrera.android.services.account

import android.annotation.SuppressLint
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import account2.ListenerBroadcaster
import app.callbacks.TripleStringCallback
import app.common.AppSettings
import app.ids.DalreraAuthentication
import com.dalrera.android.services.account.api.data.AccountManagerSet
import com.dalrera.android.services.account.api.repository.AccountManagerSetDataService
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations
import com.dalrera.android.services.account.api.repository.AccountRepository
import com.dalrera.android.services.account.api.repository.LoginCallback
import com.dalrera.android.services.account.repository.AccountRepositoryImpl
import com.dalrera.android.services.account.repository.AccountManagerSetDataServiceImpl
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory

/**
 * Dalrera Account wrapper class that will hold all account management SDK information
 */
class DalreraAccount private constructor(
    @get:RestrictTo(RestrictTo.Scope.LIBRARY) val settings: AppSettings,
    repositories: Map<String, AccountManagerSet>,
    @get:RestrictTo(RestrictTo.Scope.LIBRARY) val dependencies: AccountDependencies
) {

    /**
     * Built on the first read of repository; Kotlin's default lazy is synchronized, so concurrent
     * first reads still create one instance.
     */
    private val repositoryLazy = lazy { AccountRepositoryImpl() }
    val repository: AccountRepository
        get() = repositoryLazy.value

    /**
     * Also deferred until first read; the service is built over the account sets map given to the
     * constructor, keyed by account type.
     */
    private val apiRepositoryLazy = lazy { AccountManagerSetDataServiceImpl(repositories) }
    val apiRepository: AccountManagerSetDataService
        get() = apiRepositoryLazy.value

    /**
     * Shared registry behind the four add and remove methods below, created on first use.
     */
    val listenerManager: ListenerBroadcaster by lazy {
        ListenerBroadcaster()
    }

    /**
     * Password Update Callback for [DalreraAuthentication]
     */
    private val passwordUpdateListener = object : TripleStringCallback {
        // Called by the authentication data source with account type, login and new password;
        // runBlocking holds the calling thread until setPassword returns or throws.
        override fun onValues(accountType: String, login: String, newPassword: String) {
            // Any Exception from storing the password ends here, so it never reaches the data
            // source that invoked the callback.
            try {
                runBlocking {
                    apiRepository.setPassword(accountType, login, newPassword)
                }
            } catch (e: Exception) {
                // Failures while storing the new password are ignored
            }
        }
    }

    init {
        // Updating dependencies in account repositories
        for (repository in repositories.values) {
            // Runs before the instance is stored, so each wrapper has the dependencies before
            // requireInstance can return this object.
            repository.accountManagerWrapper.setCallback(dependencies)
        }
        // Relies on build having checked that DalreraAuthentication.getInstance is not null.
        DalreraAuthentication.getInstance().dataSource.addListener(passwordUpdateListener)
    }

    /**
     * Each of these four methods only forwards to listenerManager.
     */
    fun addAccountListener(accountListener: AccountManagerSetOperations.AccountChangeListener) {
        listenerManager.addAccountListener(accountListener)
    }

    fun addTokenListener(tokenListener: LoginCallback) {
        listenerManager.addTokenListener(tokenListener)
    }

    fun removeAccountListener(accountListener: AccountManagerSetOperations.AccountChangeListener) {
        listenerManager.removeAccountListener(accountListener)
    }

    fun removeTokenListener(tokenListener: LoginCallback) {
        listenerManager.removeTokenListener(tokenListener)
    }

    /**
     * Builder class to use for creation of DalreraAccount class
     */
    class Builder {

        private var accountCallback: AccountDependencies? = null
        /**
         * Keyed by account type; adding a set for a type already present replaces the earlier one.
         */
        private val accountSets: MutableMap<String, AccountManagerSet> = HashMap()
        private var settings: AppSettings? = null

        fun setAccountCallback(accountCallback: AccountDependencies): Builder {
            this.accountCallback = accountCallback
            return this
        }

        fun addAccountSet(accountType: String, accountManagerSet: AccountManagerSet): Builder {
            this.accountSets[accountType] = accountManagerSet
            return this
        }

        fun setSettings(dalreraApplicationSettings: AppSettings): Builder {
            this.settings = dalreraApplicationSettings
            return this
        }

        /**
         * Checks run in this order and the first missing piece throws; build returns nothing, so
         * the result is read through requireInstance. Example: with settings set but no account
         * set added, the second check throws even if the callback is also missing.
         */
        fun build() {
            // If settings are null we throw IllegalStateException
            if (settings == null) {
                throw IllegalStateException("DalreraApplicationSettings should be set")
            }
            if (accountSets.isEmpty()) {
                throw IllegalStateException("At least one AccountSet should be added")
            }
            if (accountCallback == null) {
                throw IllegalStateException("AccountCallback should be set")
            }
            if (DalreraAuthentication.getInstance() == null) {
                throw IllegalStateException("DalreraAuthentication should be initialized before DalreraAccount")
            }
            // Each successful build replaces any instance stored by an earlier one.
            initializeInstance(this)
        }

        // region not need for api
        fun getAccountCallback() = accountCallback
        fun getAccountSets() = accountSets
        fun getSettings() = settings
        // endregion
    }

    /**
     * Custom exception for DalreraAccount
     */
    class AccountException : Exception()

    companion object {
        private val logger = LoggerFactory.getLogger(DalreraAccount::class.java)

        /**
         * Private instance of [DalreraAccount]
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: DalreraAccount? = null

        /**
         * The [requireInstance] returns the Application SDK [DalreraAccount]
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun requireInstance(): DalreraAccount {
            // Throws until a build has succeeded.
            if (instance == null) {
                throw IllegalStateException("DalreraAccount not initialized")
            }
            return instance!!
        }

        /** [requireInstance] under the name the screens and the repository use. */
        @JvmStatic
        fun getInstance(): DalreraAccount = requireInstance()

        /**
         * Returns the Application SDK initialization [Builder]
         */
        @UiThread
        fun builder(): Builder {
            // Each call returns a fresh Builder with no settings, account sets or callback.
            return Builder()
        }

        /**
         * Creates a private instance of this sdk
         */
        private fun initializeInstance(builder: Builder) {
            // Creating instance based on the builder
            instance = DalreraAccount(
                builder.getSettings()!!,
                builder.getAccountSets(),
                builder.getAccountCallback()!!
            )
        }
    }
}
