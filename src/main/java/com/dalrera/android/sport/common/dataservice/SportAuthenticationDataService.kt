/*
 * Wraps an account repository, fetched through the supplied function at each use, and keeps a
 * cache of the active account's selected line and ASC id. From that cache it builds the key-value
 * data it saves and the privacy session it publishes. refreshActiveAccountSelectedLine picks the
 * line and writes the key-value data, and the lazy getters call it when the cache is empty.
 * syncAccountState, clearActiveAccount and completeMigration reset the cache so the next read
 * reloads it. Token failures become SportError entries in the error store, and the init block
 * preloads the cache in the background.
 */
package com.dalrera.android.sport.common.dataservice

import account.api.AccountFailure
import account.api.AccountRepository
import account.api.AuthError
import com.dalrera.android.services.account.DalreraAccount
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.diagnostics2.ErrorStore
import extensions.getActivationSortKey
import extensions.getLineTypeIndex
import extensions.getStatusCategory
import extensions.getTvFlag
import app.parsing.ProviderCode
import resources.R
import app.resources6.CheckTimeDataLocator
import app.resources7.DalreraPrivacy
import authentication.Authentication
import authent.account.ActiveAccount
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.KvData
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.tv.authent.utils.PhoneNumberFormatter
import com.dalrera.android.tv.authent.model.VinciLine
import com.dalrera.android.tv.authent.model.VinciUserRights
import errors.SportError
import kotlin.comparisons.compareBy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * dispatcherIO is used only by getActiveAccountSelectedLineOperator; the other background work
 * here uses Dispatchers.IO directly.
 */
class SportAuthenticationDataService(
    private val context: Context,
    private val getAuthenticationDataService: () -> AccountRepository,
    private val getErrorProvider: () -> ErrorStore,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO,
) {
    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(SportAuthenticationDataService::class.java)
    }

    /**
     * Null means not loaded yet; getActiveAccountSelectedLine fills it on demand, and buildKvData
     * reads it as it stands.
     */
    private var selectedLine: VinciLine? = null
    /**
     * Null means not loaded; getActiveAccountAscId fills it from the user profiles and retries on
     * every call while it stays null.
     */
    private var ascId: String? = null

    fun accountName(): String {
        return context.getString(R.string.account_type)
    }

    suspend fun refreshTokens() {
        getAuthenticationDataService().refreshTokens()
    }

    suspend fun refreshActiveAccountData(full: Boolean) {
        getAuthenticationDataService().refreshActiveAccountData(remote = full)
    }

    suspend fun refreshActiveAccountSelectedLine() {
        // With no active account the stored key-value data is replaced by an empty record and both
        // cached values are dropped, so no data from an earlier account survives.
        if (getAuthenticationDataService().getActiveAccount() == null) {
            CheckTimeDataLocator.dataRepository.saveKvData(KvData.newBuilder().build())
            selectedLine = null
            ascId = null
            return
        }

        // The keys are compared in order, so a later key only breaks ties left by the earlier
        // ones, and the first line after sorting wins. A null key sorts before any other value. An
        // empty line list leaves selectedLine null.
        selectedLine = getAuthenticationDataService()
            .getLines()
            .sortedWith(
                compareBy<VinciLine>(
                    { it.getStatusCategory() },
                    { it.getTvFlag() },
                    { it.getLineTypeIndex() },
                    { it.getActivationSortKey() }
                )
            )
            .firstOrNull()
        // An empty record is saved first, and then the one built from the new line and the cached
        // ASC id replaces it.
        CheckTimeDataLocator.dataRepository.saveKvData(KvData.newBuilder().build())
        CheckTimeDataLocator.dataRepository.saveKvData(buildKvData())
    }

    suspend fun syncAccountState(
        includeUserData: Boolean = true,
        includeRightsData: Boolean = true,
    ) {
        // Both caches are cleared before syncing, so the next getter reloads them from the synced
        // account rather than serving stale values.
        selectedLine = null
        ascId = null
        getAuthenticationDataService().syncAccountState(
            includeUserData = includeUserData,
            includeRightsData = includeRightsData,
        )
    }

    /**
     * Only asks the repository whether an account of the resource-defined type is linked; no
     * cached state changes here.
     */
    suspend fun updateActiveAccountAccountType(): Boolean {
        return getAuthenticationDataService().isAccountLinked(context.getString(R.string.account_type))
    }

    suspend fun updateActivePrivacySession() {
        val privacySessionDataService = DalreraPrivacy.requireInstance().dataCache
        // The published session may be null, for example when no line is selected or the line
        // yields no valid session; computing it can trigger a line refresh.
        privacySessionDataService.setActivePrivacySession(getActiveAccountSelectedLinePrivacySession(), null)
    }

    suspend fun register(
        email: String,
        password: String,
    ): DataResult<String, AuthError> {
        return getAuthenticationDataService().registerAccount(email = email, password = password)
    }

    suspend fun loginWithAccount(
        source: String,
        username: String,
        password: String,
    ): DataResult<String, AuthError> {
        return getAuthenticationDataService().loginWithCredentials(username = username, password = password)
    }

    /**
     * Reads only the cached fields and never loads them. A mobile line with a cached ASC id gives
     * the idAsc and msisdn entries, an RMC line adds nothing, and with no line only the ASC id, if
     * any, is set.
     */
    fun buildKvData(): KvData {
        val builder = KvData.newBuilder()

        ascId?.let { builder.idAscKeyValue(it) }

        selectedLine?.let { line ->
            when (line) {
                is VinciLine.VinciLandLine -> builder.siebelIdKeyValue(line.siebelId)
                is VinciLine.VinciNcLandLine -> builder.procableIdKeyValue(line.procableId)
                is VinciLine.VinciBox5GLine -> builder.msisdnKeyValue(line.msisdn)
                is VinciLine.VinciMobileLine -> builder.msisdnKeyValue(line.msisdn)
                is VinciLine.VinciOttLine -> builder.ottIdKeyValue(line.ottId)
                is VinciLine.VinciOmtLine -> builder.omtIdKeyValue(line.omtId)
                is VinciLine.VinciRmcLine -> Unit
            }
        }

        return builder.build()
    }

    suspend fun clearActiveAccount() {
        selectedLine = null
        ascId = null
        // The local cache is cleared before the repository session, so no later getter can return
        // values from the cleared account.
        getAuthenticationDataService().clearSession()
    }

    suspend fun getActiveAccount(): ActiveAccount? = getAuthenticationDataService().getActiveAccount()

    suspend fun getActiveAccountAscId(): String? {
        return withContext(Dispatchers.IO) {
            // When the profiles or their ascId are null the field stays null, and the repository
            // is queried again on the next call.
            if (ascId == null) {
                ascId = getAuthenticationDataService().getUserProfiles()?.ascId
            }
            ascId
        }
    }

    /**
     * Returns the cache without loading; it is null until getActiveAccountAscId or
     * completeMigration has run.
     */
    fun currentAscId(): String? = ascId

    fun activeAccountLiveData(): LiveData<ActiveAccount?> {
        return getAuthenticationDataService().observeActiveAccount().asLiveData()
    }

    suspend fun getSessionToken(): String? {
        return getAuthenticationDataService().getSessionToken()
    }

    suspend fun getActiveAccountSelectedLine(): VinciLine? {
        return withContext(Dispatchers.IO) {
            // With no active account or no lines the field stays null, so each call refreshes
            // again and rewrites the stored key-value data.
            if (selectedLine == null) {
                refreshActiveAccountSelectedLine()
            }
            selectedLine
        }
    }

    fun currentSelectedLine(): VinciLine? = selectedLine

    suspend fun getActiveAccountSelectedLineOperator(): String {
        return withContext(dispatcherIO) {
            // Falls back to the fixed operator string when there is no line or its operator is
            // null.
            getActiveAccountSelectedLine()?.operator ?: "SFR"
        }
    }

    private suspend fun convertLineIntoPrivacySession(activeAccountSelectedLine: VinciLine?): PrivacySession? {
        // The checks run in order, and the first match returns no session. A null line passes all
        // three and reaches the else branch, where its identifier is null, so it also yields null.
        return when {
            Authentication.getInstance().config.casAuthConfig.getProfileId() == 4 -> null

            activeAccountSelectedLine is VinciLine.VinciNcLandLine -> null

            activeAccountSelectedLine?.operator == ProviderCode.ENT.stringValue -> null

            else -> {
                val privacySessionIdentifier: String?
                val privacySessionTitle: String?

                when (activeAccountSelectedLine) {
                    is VinciLine.VinciLandLine -> {
                        privacySessionIdentifier = activeAccountSelectedLine.siebelId
                        // The title is the formatted ndi number when present; otherwise it is a
                        // resource string built around the siebelId.
                        privacySessionTitle = activeAccountSelectedLine.ndi?.let {
                            PhoneNumberFormatter.formatNumber(it)
                        } ?: context.getString(R.string.privacy_session_landline_title, activeAccountSelectedLine.siebelId)
                    }

                    is VinciLine.VinciBox5GLine -> {
                        privacySessionIdentifier = activeAccountSelectedLine.msisdn
                        privacySessionTitle = PhoneNumberFormatter.formatNumber(activeAccountSelectedLine.msisdn)
                    }

                    is VinciLine.VinciMobileLine -> {
                        privacySessionIdentifier = activeAccountSelectedLine.msisdn
                        privacySessionTitle = PhoneNumberFormatter.formatNumber(activeAccountSelectedLine.msisdn)
                    }

                    is VinciLine.VinciOttLine -> {
                        privacySessionIdentifier = activeAccountSelectedLine.ottId
                        // OTT lines get an empty title, not null.
                        privacySessionTitle = ""
                    }

                    else -> {
                        privacySessionIdentifier = null
                        privacySessionTitle = null
                    }
                }

                // An empty or null identifier gives no session. Otherwise the session is returned
                // only if the privacy data cache accepts it as valid.
                privacySessionIdentifier?.takeIf { it.isNotEmpty() }?.let {
                    val privacySession = PrivacySession(it, privacySessionTitle)
                    val privacySessionDataService = DalreraPrivacy.requireInstance().dataCache

                    if (privacySessionDataService.isSessionValid(privacySession)) {
                        privacySession
                    } else {
                        null
                    }
                }
            }
        }
    }

    suspend fun getActiveAccountSelectedLinePrivacySession(): PrivacySession? {
        return convertLineIntoPrivacySession(getActiveAccountSelectedLine())
    }

    private fun handleAccountFailure(error: AccountFailure) {
        // Each failure kind maps to its own SportError type, all tagged with the same origin name;
        // NoActiveAccountError records nothing.
        when (error) {
            is AccountFailure.AccountBadLoginError ->
                getErrorProvider().addError(SportError(SportError.Type.BadLogin, null, "getActiveAccountToken"))

            is AccountFailure.AccountBadPasswordError ->
                getErrorProvider().addError(SportError(SportError.Type.BadPassword, null, "getActiveAccountToken"))

            is AccountFailure.AccountLockedError ->
                getErrorProvider().addError(SportError(SportError.Type.AccountLocked, null, "getActiveAccountToken"))

            is AccountFailure.AccountBadCredentialsError ->
                getErrorProvider().addError(SportError(SportError.Type.BadCredentials, null, "getActiveAccountToken"))

            is AccountFailure.AccountBadCountryError ->
                getErrorProvider().addError(SportError(SportError.Type.BadCountry, null, "getActiveAccountToken"))

            is AccountFailure.AccountF5Error ->
                getErrorProvider().addError(SportError(SportError.Type.AccountF5, null, "getActiveAccountToken"))

            is AccountFailure.AccountError ->
                getErrorProvider().addError(SportError(SportError.Type.GenericAccount, null, "getActiveAccountToken"))

            is AccountFailure.AccountNotAvailableError ->
                getErrorProvider().addError(SportError(SportError.Type.AccountNotAvailable, null, "getActiveAccountToken"))

            is AccountFailure.PasswordResetError ->
                getErrorProvider().addError(SportError(SportError.Type.PasswordReset, null, "getActiveAccountToken"))

            is AccountFailure.NoActiveAccountError -> Unit
        }
    }

    suspend fun getActiveAccountToken(): String? {
        val result = getAuthenticationDataService().getAccessToken()

        // On failure the error is recorded through handleAccountFailure and callers just see null.
        return when (result) {
            is DataResult.Success -> result.result
            is DataResult.Failure -> {
                handleAccountFailure(result.error)
                null
            }
        }
    }

    suspend fun getUserRights(): VinciUserRights? {
        return getAuthenticationDataService().getUserRights()
    }

    /** Loads the active account's selected line and key-value data, so the getters below answer from the start. */
    suspend fun initialize() = refreshActiveAccountSelectedLine()

    /**
     * Signs in again, under the current ASC mode, the login kept across the mode switch, with the
     * password saved on the device for it; without a saved password the migration fails.
     */
    suspend fun migrateLogin(login: String, label: String): DataResult<String, AuthError> {
        // A missing saved password returns a failure at once, with no login attempt.
        val password = DalreraAccount.getInstance().apiRepository.getPassword(login)
            ?: return DataResult.Failure(AuthError.OtherError("no_saved_password"))
        return loginWithAccount(label, login, password)
    }

    /** Sets the migrated account up like a started one: its ASC id, its line and the key-value data. */
    suspend fun completeMigration() {
        // The ASC id is cleared and reloaded before initialize, so the key-value data saved during
        // initialize includes the new id.
        ascId = null
        getActiveAccountAscId()
        initialize()
    }

    /**
     * Like getAccountType below, this reads the repository's active account and returns null when
     * there is none.
     */
    suspend fun getLogin(): String? = getActiveAccount()?.login

    suspend fun getAccountType(): String? = getActiveAccount()?.accountType

    suspend fun getAccountId(): String? = getAuthenticationDataService().getAccountId()

    /**
     * Goes through the ASC id cache and loads it if needed.
     */
    suspend fun getSubscriberId(): String? = getActiveAccountAscId()

    suspend fun getToken(): String? = getActiveAccountToken()

    suspend fun refreshToken() = refreshTokens()

    suspend fun getPrivacySession(): PrivacySession? = getActiveAccountSelectedLinePrivacySession()

    /** Drops the cached line and ASC id and the account session; both flags are accepted as the callers pass them. */
    suspend fun clearSession(resetAll: Boolean, keepLogin: Boolean) = clearActiveAccount()

    /** Signs the active account out, then clears the session as [clearSession] does. */
    suspend fun logout(resetAll: Boolean, keepLogin: Boolean) {
        // Signs out at the repository first, then drops the local cache and session.
        getAuthenticationDataService().signOut()
        clearSession(resetAll, keepLogin)
    }

    init {
        // Preloads the ASC id and the selected line when an account is active
        CoroutineScope(Dispatchers.IO).launch {
            if (getActiveAccount() != null) {
                getActiveAccountAscId()
                getActiveAccountSelectedLine()
            }
        }
    }
}
