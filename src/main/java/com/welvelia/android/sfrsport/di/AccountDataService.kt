package com.welvelia.android.sfrsport.di

import android.content.Context
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.common.api.data.DataResult
import com.welvelia.android.sfrsport.AppResources
import org.slf4j.LoggerFactory

/**
 * The phone session: the first account stored under one of the app's account types, and its CAS
 * token, created through [DalreraAccount].
 */
class AccountDataService(private val context: Context) {

    companion object {
        private val logger = LoggerFactory.getLogger(AccountDataService::class.java)
    }

    private val accountTypes: List<String> by lazy {
        listOf(
            AppResources.string.account_type_main,
            AppResources.string.account_type_alternate,
            AppResources.string.account_type_external,
            AppResources.string.account_type_secondary,
            AppResources.string.account_type_custom_first,
            AppResources.string.account_type_custom_second,
            AppResources.string.account_type_custom_third,
            AppResources.string.account_type_custom_fourth,
            AppResources.string.account_type_custom_fifth
        ).map { context.getString(it) }
    }

    @Volatile
    private var token: String? = null

    private suspend fun activeAccount(): Pair<String, String>? {
        val repository = DalreraAccount.requireInstance().repository
        for (type in accountTypes) {
            repository.loadAvailableLoginList(type)?.firstOrNull()?.let { return type to it }
        }
        return null
    }

    /**
     * Login of the active account, or null when no account is stored.
     */
    suspend fun getAccountId(): String? = activeAccount()?.second

    /**
     * Account type of the active account, or null when no account is stored.
     */
    suspend fun getAccountType(): String? = activeAccount()?.first

    suspend fun getSessionToken(): String? = token ?: refreshToken()

    /**
     * Keeps [token] as the token of the account that has just signed in.
     */
    fun setToken(token: String) {
        this.token = token
    }

    suspend fun refreshToken(): String? {
        refreshAccount()
        return token
    }

    /**
     * Creates a new token for the active account; without an account the token is cleared.
     */
    suspend fun refreshAccount() {
        val (type, login) = activeAccount() ?: run {
            token = null
            return
        }
        val result = DalreraAccount.requireInstance().repository.createToken(type, login, true)
        token = ((result as? DataResult.Success)?.result as? TokenResult.Token)?.token
        logger.debug("refreshAccount: token {}", if (token != null) "created" else "missing")
    }

    fun clear() {
        token = null
    }

    /**
     * Removes the active account from the account store and drops its token.
     */
    suspend fun logout() {
        activeAccount()?.let { (type, login) -> DalreraAccount.requireInstance().apiRepository.deleteAccount(type, login) }
        token = null
    }
}
