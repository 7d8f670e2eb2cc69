package account.api

import authent.account.ActiveAccount
import authent.account.AvailableAccount
import authent.account.LoginFailure
import authent.account.TokenState
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.authent.model.VinciLine
import com.dalrera.android.tv.authent.model.VinciUserProfiles
import com.dalrera.android.tv.authent.model.VinciUserRights
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in account of the app: sign-in, session tokens, lines, profiles and rights.
 */
interface AccountRepository {

    fun observeActiveAccount(): Flow<ActiveAccount?>

    suspend fun clearSession()

    /**
     * A null validity is what callers get when they omit the argument.
     */
    suspend fun forceTokenRenewal(validity: Long? = null): DataResult<TokenState, LoginFailure>

    suspend fun getAccessToken(): DataResult<String, AccountFailure>

    suspend fun getAccountId(): String?

    suspend fun getActiveAccount(): ActiveAccount?

    /**
     * A null accountIds list is the default when the argument is omitted.
     */
    suspend fun getAvailableAccounts(accountIds: List<String>? = null): DataResult<List<AvailableAccount>, AccountSyncException>

    suspend fun getLines(): List<VinciLine>

    suspend fun getSessionToken(): String?

    suspend fun getUserLines(accountId: String): DataResult<List<AvailableAccount>, AccountSyncException>

    suspend fun getUserProfiles(): VinciUserProfiles?

    suspend fun getUserRights(): VinciUserRights?

    suspend fun isAccountLinked(accountId: String): Boolean

    suspend fun loginWithCredentials(username: String, password: String): DataResult<String, AuthError>

    /**
     * Both flags default to false when the caller omits them.
     */
    suspend fun refreshActiveAccountData(remote: Boolean = false, second: Boolean = false): DataResult<Unit, AccountFailure>

    suspend fun refreshTokens()

    suspend fun registerAccount(email: String, password: String): DataResult<String, AuthError>

    suspend fun signOut(): DataResult<Unit, AccountError>

    suspend fun syncAccountState(includeUserData: Boolean, includeRightsData: Boolean)

    suspend fun verifyPassword(password: String?): DataResult<Boolean, AccountError>

    suspend fun unlinkAccount()
}
