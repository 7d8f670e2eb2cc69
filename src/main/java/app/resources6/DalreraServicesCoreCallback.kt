/*
 * Contract the host implements so the core services can ask about restriction, consent, opt-in or
 * opt-out, connection, authentication, identity and the HTTP client. Most queries return false or
 * null unless overridden. isRestricted, isOptedIn and httpClient have no default and must be
 * implemented. The deprecated token and legacy id default to null.
 */
package app.resources6

import androidx.annotation.WorkerThread
import app.resources6.DalreraServices.IdentityMode
import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.common.api.data.InstallReferrer
import okhttp3.OkHttpClient

interface DalreraServicesCoreCallback {

    /**
     * No default body, so every implementation must supply it; the nullable Boolean also allows
     * null.
     */
    suspend fun isRestricted(): Boolean?

    suspend fun isDebugMode(): Boolean? = false

    suspend fun isConsentGiven(): Boolean? = false

    suspend fun isOptedOut(): Boolean? = false

    suspend fun isOptedIn(): Boolean?

    suspend fun isConnected(): Boolean? = false

    suspend fun isAuthenticated(): Boolean? = false

    suspend fun getRemoteId(): String? = null

    suspend fun updateIdentity(identity: Identity): Boolean? = false

    suspend fun getInstallReferrer(): InstallReferrer? = null

    /**
     * Defaults to IDENTIFIED rather than ANONYMOUS.
     */
    @get:WorkerThread
    val identityMode: IdentityMode?
        get() = IdentityMode.IDENTIFIED

    /**
     * @return The [OkHttpClient] to be used
     */
    val httpClient: OkHttpClient?

    @get:WorkerThread
    @get:Deprecated(
        message = "Usage restricted : To be discussed",
        replaceWith = ReplaceWith("")
    )
    val deprecatedToken: String?
        get() = null

    @get:WorkerThread
    @get:Deprecated(
        message = "Usage restricted : To be discussed",
        replaceWith = ReplaceWith("")
    )
    val legacyId: String?
        get() = null
}
