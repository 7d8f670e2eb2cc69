package com.dalrera.android.tv.authent.dataservice.impl

import account.api.AccountComponent
import account.api.AccountError
import account.api.AccountFailure
import account.api.AccountRepository
import account.api.AccountSyncException
import account.api.AuthError
import android.content.Context
import app.database.ActiveAccountEntity
import app.database.LineType
import app.database.TokenEntity
import app.database.VinciLineEntity
import app.database.VinciUserProfilesEntity
import app.database.VinciUserRightsEntity
import authent.account.ActiveAccount
import authent.account.AvailableAccount
import authent.account.LoginFailure
import authent.account.TokenState
import authentication.Authentication
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.CasErrorCode
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import com.dalrera.android.tv.authent.database.AuthenticationDatabase
import com.dalrera.android.tv.authent.model.VinciLine
import com.dalrera.android.tv.authent.model.VinciUserProfiles
import com.dalrera.android.tv.authent.model.VinciUserRights
import com.dalrera.android.tv.authent.ws.VinciAuthentWsProvider
import com.dalrera.android.tv.authent.ws.heimdall.model.HeimdallUserProfilesV3WsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.slf4j.LoggerFactory

/**
 * The TV account: signs in through CAS, keeps the active account and its token in the
 * authentication database, and fetches the account's profiles and lines (Heimdall) and rights
 * (Sekai) for it.
 */
class VinciAccountService(
    private val context: Context,
    private val config: VinciAuthenticationDataServiceConfig,
    private val callback: AccountComponent,
) : AccountRepository {

    companion object {
        private val LOG = LoggerFactory.getLogger(VinciAccountService::class.java)
    }

    private val database by lazy { AuthenticationDatabase.get(context) }

    private val wsProvider by lazy { VinciAuthentWsProvider(config, callback) }

    override fun observeActiveAccount(): Flow<ActiveAccount?> =
        database.getAuthenticationDao().getAccountFlow().map { ActiveAccountMapper.toAccountModel(it) }

    override suspend fun getActiveAccount(): ActiveAccount? =
        ActiveAccountMapper.toAccountModel(database.getAuthenticationDao().getAccount())

    override suspend fun getAccountId(): String? = getActiveAccount()?.login

    /**
     * A token is kept for the login, the account becomes the active one under the first supported
     * account type, then its lines are fetched and the app's [AccountComponent.selectLine] decides
     * the account type; a refused line signs the account out again.
     */
    override suspend fun loginWithCredentials(username: String, password: String): DataResult<String, AuthError> {
        return when (val result = Authentication.getInstance().authenticationService.createToken(username, password)) {
            is DataResult.Failure -> DataResult.Failure(toAuthError(result.error))
            is DataResult.Success -> {
                val token = result.result as? TokenResult.Token
                    ?: return DataResult.Failure(AuthError.OtherError("otp_required"))
                saveToken(username, token.token, token.expirationTimestamp)
                database.getAuthenticationDao().deleteAll()
                database.getAuthenticationDao().insert(arrayOf(ActiveAccountEntity(username, config.defaultSupportedAccountType.firstOrNull() ?: "")))
                if (fetchUserProfiles(username, token.token, merge = true) == null) {
                    clearSession()
                    return DataResult.Failure(AuthError.UserProfilesError)
                }
                when (val line = callback.selectLine(getLines())) {
                    is DataResult.Success -> {
                        database.getAuthenticationDao().updateAccountType(username, line.result)
                        if (config.doGetUserRights) fetchUserRights(username, token.token)
                        DataResult.Success(username)
                    }
                    is DataResult.Failure -> {
                        clearSession()
                        DataResult.Failure(AuthError.CheckLineError(line.error))
                    }
                }
            }
        }
    }

    /** There is no account creation service here: the request is refused as not handled. */
    override suspend fun registerAccount(email: String, password: String): DataResult<String, AuthError> =
        DataResult.Failure(AuthError.AccountNotHandledError)

    override suspend fun verifyPassword(password: String?): DataResult<Boolean, AccountError> {
        val login = getActiveAccount()?.login ?: return DataResult.Failure(AccountError.NoActiveAccountError.INSTANCE)
        val result = Authentication.getInstance().authenticationService.createToken(login, password ?: "")
        return DataResult.Success(result is DataResult.Success)
    }

    override suspend fun getAccessToken(): DataResult<String, AccountFailure> {
        val login = getActiveAccount()?.login ?: return DataResult.Failure(AccountFailure.NoActiveAccountError)
        val entity = database.getNetworkAccountHistoryDao().getTokenByLogin(login)
        if (entity != null && (entity.expirationTimestamp == 0L || entity.expirationTimestamp > System.currentTimeMillis())) {
            callback.setLocale(entity.token)
            return DataResult.Success(entity.token)
        }
        return when (val renewed = forceTokenRenewal()) {
            is DataResult.Success -> (renewed.result as? TokenState.LoginAndTokenData)?.let { DataResult.Success(it.token) }
                ?: DataResult.Failure(AccountFailure.NoActiveAccountError)
            is DataResult.Failure -> DataResult.Failure(AccountFailure.AccountError(AccountSyncException(IllegalStateException("token_expired"))))
        }
    }

    override suspend fun getSessionToken(): String? = (getAccessToken() as? DataResult.Success)?.result

    /**
     * A new token comes only from the configured external renewer; without one the expired token
     * cannot be replaced.
     */
    override suspend fun forceTokenRenewal(validity: Long?): DataResult<TokenState, LoginFailure> {
        val login = getActiveAccount()?.login ?: return DataResult.Success(TokenState.NoActiveToken)
        val token = config.externalTokenRenewer?.fetchToken(login)
            ?: return DataResult.Failure(LoginFailure.FailureEmptyToken(login))
        saveToken(login, token, System.currentTimeMillis() + (validity ?: config.tokenValidityMs))
        return DataResult.Success(TokenState.LoginAndTokenData(login, token))
    }

    override suspend fun refreshTokens() {
        val login = getActiveAccount()?.login ?: return
        val entity = database.getNetworkAccountHistoryDao().getTokenByLogin(login)
        if (entity == null || System.currentTimeMillis() - entity.lastUpdateTimestamp > config.tokenRenewalMs) {
            forceTokenRenewal()
        }
    }

    override suspend fun refreshActiveAccountData(remote: Boolean, second: Boolean): DataResult<Unit, AccountFailure> {
        if (getActiveAccount() == null) return DataResult.Failure(AccountFailure.NoActiveAccountError)
        if (remote) syncAccountState(includeUserData = true, includeRightsData = config.doGetUserRights)
        return DataResult.Success(Unit)
    }

    override suspend fun syncAccountState(includeUserData: Boolean, includeRightsData: Boolean) {
        val login = getActiveAccount()?.login ?: return
        val token = (getAccessToken() as? DataResult.Success)?.result ?: return
        if (includeUserData) fetchUserProfiles(login, token)
        if (includeRightsData) fetchUserRights(login, token)
    }

    override suspend fun getLines(): List<VinciLine> {
        val login = getActiveAccount()?.login ?: return emptyList()
        return database.getVinciLineDao().getLinesByLogin(login)
            ?.toVinciLines({ callback.getReportSink() }, null, login)
            ?: emptyList()
    }

    override suspend fun getUserProfiles(): VinciUserProfiles? {
        val login = getActiveAccount()?.login ?: return null
        return database.getAccountLineDao().getProfileByLogin(login)?.toUserProfiles(getLines())
    }

    override suspend fun getUserRights(): VinciUserRights? {
        val login = getActiveAccount()?.login ?: return null
        return database.getNextTvDao().getRightsByLogin(login)?.toUserRights()
    }

    override suspend fun getAvailableAccounts(accountIds: List<String>?): DataResult<List<AvailableAccount>, AccountSyncException> {
        val active = getActiveAccount()
        return DataResult.Success(
            listOfNotNull(active?.let { AvailableAccount(it.login, it.accountType) })
                .filter { accountIds == null || it.accountType in accountIds }
        )
    }

    override suspend fun getUserLines(accountId: String): DataResult<List<AvailableAccount>, AccountSyncException> {
        val profiles = getUserProfiles() ?: return DataResult.Success(emptyList())
        return DataResult.Success(profiles.logins.map { AvailableAccount(it, accountId) })
    }

    override suspend fun isAccountLinked(accountId: String): Boolean = getActiveAccount()?.accountType == accountId

    override suspend fun signOut(): DataResult<Unit, AccountError> {
        if (getActiveAccount() == null) return DataResult.Failure(AccountError.NoActiveAccountError.INSTANCE)
        Authentication.getInstance().authenticationService.logout()
        clearSession()
        return DataResult.Success(Unit)
    }

    override suspend fun unlinkAccount() = clearSession()

    override suspend fun clearSession() {
        database.getAuthenticationDao().deleteAll()
        database.getNetworkAccountHistoryDao().deleteAll()
        database.getVinciLineDao().deleteAll()
        database.getAccountLineDao().deleteAll()
        database.getNextTvDao().deleteAll()
    }

    /** Keeps the token and hands it to the app, whose licence queries carry it ([AccountComponent.setLocale]). */
    private suspend fun saveToken(login: String, token: String, expirationTimestamp: Long) {
        database.getNetworkAccountHistoryDao().deleteByLogin(login)
        database.getNetworkAccountHistoryDao().insert(arrayOf(TokenEntity(login, token, System.currentTimeMillis(), expirationTimestamp)))
        callback.setLocale(token)
    }

    /**
     * Stores the account's profiles and lines from Heimdall; null when the call fails. At sign-in
     * ([merge]) the app merges them with its settings, which syncs the account state again.
     */
    private suspend fun fetchUserProfiles(login: String, token: String, merge: Boolean = false): VinciUserProfiles? {
        return when (val result = wsProvider.getHeimdallUserProfilesV3(token)) {
            is DataResult.Failure -> {
                LOG.warn("user profiles of {} not fetched: {}", login, result.error.getErrorFromDataError())
                null
            }
            is DataResult.Success -> {
                val old = getUserProfiles()
                val profiles = result.result
                database.getAccountLineDao().deleteByLogin(login)
                database.getAccountLineDao().insert(arrayOf(VinciUserProfilesEntity(login, profiles.ascId, profiles.logins, profiles.suggestedLogins)))
                database.getVinciLineDao().setAccountLines(login, profiles.toLineEntities(login))
                getUserProfiles()?.also { if (merge) callback.mergeUserProfiles(old, it) }
            }
        }
    }

    /** Stores the account's rights (geolocation, RMC Sport offer and status) from Sekai. */
    private suspend fun fetchUserRights(login: String, token: String) {
        when (val result = wsProvider.getSekaiUsersRightsV4(token)) {
            is DataResult.Failure -> LOG.warn("user rights of {} not fetched: {}", login, result.error.getErrorFromDataError())
            is DataResult.Success -> {
                val old = getUserRights()
                val rights = VinciUserRightsEntity(login, result.result.geolocation, result.result.rmcsport?.offer, result.result.rmcsport?.status)
                database.getNextTvDao().deleteByLogin(login)
                database.getNextTvDao().insert(arrayOf(rights))
                callback.mergeUserRights(old, rights.toUserRights())
            }
        }
    }

    private fun HeimdallUserProfilesV3WsModel.toLineEntities(login: String): List<VinciLineEntity> {
        val lines = ArrayList<VinciLineEntity>()
        internetSubscriptions.forEach { subscription ->
            subscription.landLines.forEach { line ->
                lines += VinciLineEntity(
                    login = login, type = LineType.Landline.value, operator = line.operator, status = line.status ?: subscription.status,
                    tv = line.tv, pseudo = subscription.pseudo, zipCode = line.zipCode, npvr = line.npvr ?: false,
                    siebelId = subscription.siebelId, activationDate = line.activationDate, originalSiebelId = subscription.originalSiebelId,
                    procableId = subscription.procableId, infrastructure = line.infrastructure, offerType = line.offerType,
                    loginRadius = line.loginRadius, idur = line.idur, maxAllowedTvApps = line.maxAllowedTvApps,
                    maxAllowedMainTvApps = line.maxAllowedMainTvApps
                )
            }
        }
        mobileLines.forEach { line ->
            lines += VinciLineEntity(
                login = login, type = if (line.fwa == true) LineType.Box5G.value else LineType.Mobile.value, operator = line.operator,
                status = line.status, tv = line.tv, pseudo = line.pseudo, zipCode = line.zipCode, npvr = line.npvr ?: false,
                activationDate = line.activationDate, msisdn = line.msisdn, csuId = line.csuId
            )
        }
        ott?.let { lines += VinciLineEntity(login = login, type = LineType.OTT.value, operator = it.operator, status = it.status, tv = it.tv, ottId = it.ottId) }
        omt?.let { lines += VinciLineEntity(login = login, type = LineType.OMT.value, operator = it.operator, status = it.status, tv = it.tv, omtId = it.omtId) }
        rmc?.let { lines += VinciLineEntity(login = login, type = LineType.RMC.value, operator = it.operator, status = it.status, tv = it.tv, rmcId = it.rmcId) }
        return lines
    }

    private fun toAuthError(error: DataError<CasError>): AuthError {
        if (error is DataError.NetworkError) return AuthError.NetworkError
        return when (error.getErrorFromDataError()?.errorCode) {
            CasErrorCode.BAD_LOGIN -> AuthError.BadLoginError
            CasErrorCode.BAD_PASSWORD -> AuthError.BadPasswordError
            CasErrorCode.BAD_CREDENTIALS_EXCEPTION -> AuthError.BadCredentialsError
            CasErrorCode.ACCOUNT_LOCKED_EXCEPTION -> AuthError.AccountLockedError
            CasErrorCode.BAD_COUNTRY_EXCEPTION -> AuthError.BadCountryError
            CasErrorCode.F5_EXCEPTION -> AuthError.F5Error
            else -> AuthError.OtherError(error.getErrorFromDataError()?.toErrorValue())
        }
    }
}
