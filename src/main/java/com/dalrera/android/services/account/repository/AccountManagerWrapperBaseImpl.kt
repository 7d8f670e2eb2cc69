/*
 * Wraps the Android AccountManager for a single account type. Passwords and user data are
 * encrypted with CryptoExporter on write and decrypted on read, and the key seed is built from the
 * account's login. Every per-account operation first checks the login against getAccounts(), so an
 * unknown login raises AccountNotFoundException. setCallback supplies the PropertyStore that
 * chooses the encryption; until it is called, reads and writes use JSON at LVL_2. The decrypt
 * callbacks report an event and can store the value again through changePassword or setUserData
 * when needsMigration allows it.
 */
package com.dalrera.android.services.account.repository

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import com.dalrera.android.services.account.AccountDependencies
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.R
import com.dalrera.android.services.account.api.data.BaseAccount
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountAlreadyExistsException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountCreationException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountNotFoundException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.AccountOperationException
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations.PasswordNotFoundException
import com.dalrera.android.services.common.api.data.Event
import app.lock.PropertyStore
import com.dalrera.android.services.common.security.DalreraCrypto.SeedGenerator
import com.dalrera.android.services.common.security.CryptoExporter
import org.slf4j.LoggerFactory

/**
 * Implementation of [AccountManagerSetOperations].
 * It's delegating every [android.accounts.AccountManager] action.
 */
internal class AccountManagerWrapperBaseImpl(private val context: Context, private val accountType: String) : AccountManagerSetOperations {

    /**
     * Created only on first use and then shared by every encrypt and decrypt call on this
     * instance.
     */
    private val securityManager: CryptoExporter by lazy {
        CryptoExporter(CryptoExporter.Level.LVL_1)
    }

    companion object {

        /**
         * Configuration key whose stored code sets both the write encryption and the threshold
         * used by needsMigration.
         */
        private const val ENCRYPTION_MIGRATION_KEY = "encryptionMigration"
        /**
         * Fallback configuration key, read only when the migration key gives no value.
         */
        private const val DEFAULT_ENCRYPTION_KEY = "defaultEncryption"

        private val LOGGER = LoggerFactory.getLogger(AccountManagerWrapperBaseImpl::class.java)

        // The login is the seed of the encryption key
        private fun createKeyProvider(login: String): SeedGenerator {
            return object : SeedGenerator {
                override fun generateSeed(): ByteArray {
                    return login.toByteArray()
                }
            }
        }
    }

    private val accountManager: AccountManager = AccountManager.get(context)

    /**
     * Stays null until setCallback runs. While it is null, getEncryptionType returns the built-in
     * default and needsMigration returns false.
     */
    private var preferences: PropertyStore? = null

    override fun toString(): String {
        return ""
    }

    private fun buildAccount(login: String): Account {
        return Account(login, accountType)
    }

    /**
     * Looks up the login with a fresh AccountManager query on every call, so each write or read
     * sees the current account list.
     */
    private fun findAccount(login: String): BaseAccount? {
        return getAccounts().find { it.login == login }
    }

    /**
     * Tries the migration key first, then the default key, then JSON/LVL_2. For example, if only
     * the default key holds a code, that code is used. A stored value that is not numeric makes
     * toInt() throw.
     */
    private fun getEncryptionType(): CryptoExporter.Encryption {
        return preferences?.getCurrentConfigurationFromCache(ENCRYPTION_MIGRATION_KEY, null, null)?.toInt()?.let { code ->
            CryptoExporter.Encryption.fromCode(code)
        } ?: preferences?.getCurrentConfigurationFromCache(DEFAULT_ENCRYPTION_KEY, null, null)?.toInt()?.let { code ->
            CryptoExporter.Encryption.fromCode(code)
        } ?: CryptoExporter.Encryption(CryptoExporter.Type.JSON, CryptoExporter.Level.LVL_2)
    }

    override fun getAccounts(): List<BaseAccount> {
        ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)

        // Only the name is copied from each android Account, and the type is always this wrapper's
        // accountType.
        return accountManager
            .getAccountsByType(accountType)
            .map { BaseAccount(it.name, accountType) }
            .toList()
    }

    @WorkerThread
    @Throws(AccountNotFoundException::class, AccountOperationException::class)
    override fun deleteAccount(baseAccount: BaseAccount) {
        // Delegates fully to removeAccount, so it throws the same exceptions and notifies the same
        // listener.
        removeAccount(baseAccount.login)
    }

    @Throws(AccountNotFoundException::class)
    override fun changePassword(baseAccount: BaseAccount, newPassword: String) {
        findAccount(baseAccount.login)?.let { account ->
            val androidAccount = buildAccount(account.login)

            // Encrypts with the type that is current at call time. This is why
            // PasswordMigrationListener can re-encrypt a decrypted value by passing it back
            // through here.
            accountManager.setPassword(androidAccount, securityManager.encrypt(createKeyProvider(account.login), newPassword, getEncryptionType(), callback = EncryptionReportListener(this.context)))
        } ?: throw AccountNotFoundException()
    }

    @Throws(AccountNotFoundException::class)
    override fun setUserData(baseAccount: BaseAccount, key: String, data: String?) {
        findAccount(baseAccount.login)?.let { account ->
            val androidAccount = buildAccount(account.login)

            // A null value is stored as null without encryption, which clears that key for the
            // account.
            accountManager.setUserData(androidAccount, key, data?.let { securityManager.encrypt(createKeyProvider(account.login), it, getEncryptionType(), callback = EncryptionReportListener(this.context)) })
        } ?: throw AccountNotFoundException()
    }

    override fun setCallback(accountCallback: AccountDependencies) {
        preferences = accountCallback.getApiRepository()
    }

    @Throws(AccountNotFoundException::class)
    override fun getAccount(login: String): BaseAccount {
        return findAccount(login) ?: throw AccountNotFoundException()
    }

    @WorkerThread
    @Throws(AccountAlreadyExistsException::class, AccountCreationException::class)
    override fun addAccount(login: String, password: String): BaseAccount {
        val androidAccount = buildAccount(login)
        val bundle = Bundle()

        // The duplicate check comes before addAccountExplicitly, so an existing login is reported
        // with its stored BaseAccount and is never overwritten.
        findAccount(login)?.let {
            throw AccountAlreadyExistsException(it)
        }

        // The empty bundle means the new account starts with no user data.
        if (!accountManager.addAccountExplicitly(androidAccount, securityManager.encrypt(createKeyProvider(login), password, getEncryptionType(), callback = EncryptionReportListener(this.context)), bundle)) {
            // Removes any partial entry before reporting the failure.
            accountManager.removeAccountExplicitly(androidAccount)
            throw AccountCreationException()
        }

        return try {
            // Reads the account back from AccountManager, so the returned object reflects what was
            // actually stored.
            val account = getAccount(login)
            // Listeners are told only after the account has been found again.
            DalreraAccount.requireInstance().listenerManager.onAccountAdded(accountType, login)

            return account
        } catch (e: AccountNotFoundException) {
            // A missing account after a successful add is reported as a creation failure.
            throw AccountCreationException(e)
        }
    }

    @Throws(AccountNotFoundException::class)
    override fun getUserData(baseAccount: BaseAccount, key: String): String? {
        // The migration listener gets the key, so a migrated value is written back to that same
        // key.
        return findAccount(baseAccount.login)?.let { account ->
            securityManager.decrypt(createKeyProvider(baseAccount.login), accountManager.getUserData(buildAccount(account.login), key), callback = UserDataMigrationListener(this.context, this, baseAccount, key))
        } ?: throw AccountNotFoundException()
    }

    @Throws(AccountNotFoundException::class, PasswordNotFoundException::class)
    override fun getPassword(account: BaseAccount): String {
        val storedAccount = findAccount(account.login) ?: throw AccountNotFoundException()

        // AccountManager returns null when no password is set, for example after clearPassword.
        // That case raises PasswordNotFoundException rather than returning an empty string.
        val encodedStr = accountManager.getPassword(buildAccount(storedAccount.login))
            ?: throw PasswordNotFoundException(account)

        // No encryption type is passed when decrypting. A null result from decrypt becomes an
        // empty string.
        return securityManager.decrypt(createKeyProvider(account.login), encodedStr, callback = PasswordMigrationListener(this.context, this, storedAccount)) ?: ""
    }

    @Throws(AccountNotFoundException::class)
    override fun clearPassword(baseAccount: BaseAccount) {
        // Setting the password to null keeps the account and its user data.
        findAccount(baseAccount.login)?.let { account ->
            accountManager.setPassword(buildAccount(account.login), null)
        } ?: throw AccountNotFoundException()
    }

    @WorkerThread
    @Throws(AccountNotFoundException::class, AccountOperationException::class)
    override fun removeAccount(login: String) {
        findAccount(login)?.let { baseAccount ->
            val androidAccount = buildAccount(baseAccount.login)
            // On failure, no removal listener is notified.
            if (!accountManager.removeAccountExplicitly(androidAccount)) {
                throw AccountOperationException("removeAccountExplicitly ($androidAccount) failure")
            }

            DalreraAccount.requireInstance().listenerManager.onAccountRemoved(accountType, login)
        } ?: throw AccountNotFoundException()
    }

    /**
     * Returns true only when the stored migration code is greater than the given encryption's
     * code. For example, stored 3 against 2 gives true, and 2 against 2 gives false. A missing
     * store or value gives false.
     */
    fun needsMigration(encryption: CryptoExporter.Encryption): Boolean {
        return preferences?.getCurrentConfigurationFromCache(ENCRYPTION_MIGRATION_KEY, null, null)?.toInt()?.let { code ->
            CryptoExporter.Encryption.fromCode(code)
        }?.code?.let { it > encryption.code } ?: false
    }

    /**
     * Open so that the migration listeners inherit this error reporting and override only
     * onResult. A result alone reports nothing here.
     */
    open class EncryptionReportListener(private val context: Context): CryptoExporter.Callback2 {
        override fun onResult(encryption: CryptoExporter.Encryption, value: String?) {
        }

        override fun onError(encryption: CryptoExporter.Encryption, exception: Exception) {
            // The exception is attached to the event, and the encryption code is recorded as the
            // event value.
            val event = Event.newBuilder().type(context.getString(R.string.account_security_event_type)).key(context.getString(R.string.account_security_event_key_encryption_error))
                .setExplicitReport(true)
                .value(encryption.codeString)
                .addToKvStore(exception)
                .build()

            DalreraAccount.requireInstance().dependencies.getReporter().addEvent(event)
        }
    }

    /**
     * Handles password reads. It reports each result and may store the password again with the
     * current encryption.
     */
    class PasswordMigrationListener(private val context: Context, private val accountManagerWrapperBaseImpl: AccountManagerWrapperBaseImpl, private val baseAccount: BaseAccount): EncryptionReportListener(context) {
        override fun onResult(encryption: CryptoExporter.Encryption, value: String?) {
            val event = Event.newBuilder().type(context.getString(R.string.account_security_event_type)).key(context.getString(R.string.account_security_event_key_password_migration))
                .setExplicitReport(true)
                .value(encryption.codeString)
                .build()

            DalreraAccount.requireInstance().dependencies.getReporter().addEvent(event)

            // A null value is never written back, so a failed decrypt cannot erase the stored
            // password.
            if (value != null && accountManagerWrapperBaseImpl.needsMigration(encryption))
                // Goes through changePassword, which looks up the account again and throws
                // AccountNotFoundException if it has since been removed.
                accountManagerWrapperBaseImpl.changePassword(baseAccount, value)
        }
    }

    /**
     * Handles user-data reads in the same way for one key. A null key skips the write-back but
     * still reports the event.
     */
    class UserDataMigrationListener(private val context: Context, private val accountManagerWrapperBaseImpl: AccountManagerWrapperBaseImpl, private val baseAccount: BaseAccount, private val key: String?): EncryptionReportListener(context) {
        override fun onResult(encryption: CryptoExporter.Encryption, value: String?) {
            val event = Event.newBuilder().type(context.getString(R.string.account_security_event_type)).key(context.getString(R.string.account_security_event_key_user_data_migration))
                .setExplicitReport(true)
                .value(encryption.codeString)
                .build()

            DalreraAccount.requireInstance().dependencies.getReporter().addEvent(event)

            if (value != null && key != null && accountManagerWrapperBaseImpl.needsMigration(encryption))
                // Goes through setUserData, so the value is encrypted with whatever
                // getEncryptionType returns at that moment.
                accountManagerWrapperBaseImpl.setUserData(baseAccount, key, value)
        }
    }
}
