package com.dalrera.android.tv.authent

import account.api.AccountComponent
import account.api.AccountFailure
import account.api.AuthError
import account.api.CheckIfAuthorizedException
import android.app.Application
import app.endpoint.ServerEndpoint
import app.setup.endpoints.ProdEndPointProvider
import authentication.Authentication
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentFlavor
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.CasAuthConfig
import com.dalrera.android.services.authent.dataservice.otp.OtpGenerator
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.common.api.data.Configuration
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.authent.dataservice.impl.VinciAccountService
import com.dalrera.android.tv.authent.dataservice.impl.VinciAuthenticationDataServiceConfig
import com.dalrera.android.tv.authent.model.VinciLine
import com.dalrera.android.tv.authent.model.VinciUserProfiles
import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints
import delegates.ProxyResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The TV account (the app's AccountRepository) against the stand-in server: a refused password
 * leaves no account, a right one keeps the account with its lines and prospect rights, a
 * subscription shows in the rights after a sync, and signing out clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VinciAccountServiceTest {

    private lateinit var server: BackendServer
    private lateinit var base: String

    @Before
    fun start() {
        server = BackendServer()
        base = server.start(0)
        val casEndpoints = object : app.endpoints.ServiceEndpoints by ProxyResult() {
            override fun getCasEndpoint() = ServerEndpoint(base, "cas")
        }
        val noConfig = object : DataRepository {
            override suspend fun loadGroupConfigurationStatValue(): String? = null
            override suspend fun loadConfigurationList(): List<Configuration> = emptyList()
            override suspend fun loadConfigurationValue(key: String, defaultValue: String?): String? = defaultValue
            override fun getCurrentConfigurationFromCache(key: String, name: String?, default: String?): String? = default
            override fun observeConfigurationValue(configurationName: String, key: String, defaultValue: String?): Flow<String?> = flowOf(defaultValue)
            override fun observeConfigurationList(): Flow<List<Configuration>> = flowOf(emptyList())
            override fun observeConfigurationValueForKey(key: String, defaultValue: String?): Flow<String?> = flowOf(defaultValue)
            override suspend fun sync(force: Boolean) = Unit
        }
        Authentication.createBuilder()
            .setServicesSetup(casEndpoints)
            .setConfig(
                AuthentSession(
                    RuntimeEnvironment.getApplication(),
                    CasAuthConfig(4, "sport-app-key", "sport-app-secret", "sportapp"),
                    AuthentFlavor.Other(base),
                    OtpSenderBrand.RMC
                )
            )
            .setCallback(object : AuthDataServiceDependencies {
                override fun getHttpClient(): OkHttpClient = OkHttpClient()
                override fun getRepository(): ReportSink = object : ReportSink {}
                override fun getLocalRepository(): DataRepository = noConfig
                override suspend fun fetchSessionToken(key: String): String? = null
                override suspend fun refreshToken(): String = "3.2"
                override fun getOtpService(): OtpGenerator? = null
            })
            .validateAndBuild()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun accountService(): VinciAccountService {
        val endpoints = object : ServiceEndpoints by ProdEndPointProvider() {
            override fun getHeimdallEndpoint() = ServerEndpoint(base)
            override fun getSekaiEndpoint() = ServerEndpoint(base)
        }
        val config = VinciAuthenticationDataServiceConfig(
            endpoints, "sport-tv-test", "sportapp", "tv-test",
            doGetUserRights = true,
            defaultSupportedAccountType = listOf("rmcsport")
        )
        val component = object : AccountComponent {
            override fun getIdentityRepository(): IdentityRepository = throw UnsupportedOperationException("not used here")
            override fun getReportSink(): ReportSink = object : ReportSink {}
            override fun createHttpClient(secure: Boolean): OkHttpClient = OkHttpClient()
            override suspend fun selectLine(lines: List<VinciLine>): DataResult<String, CheckIfAuthorizedException> =
                if (lines.isEmpty()) DataResult.Failure(CheckIfAuthorizedException("no line")) else DataResult.Success("sport_account")
            override suspend fun getSessionId(): String = "network-code"
            override suspend fun mergeUserProfiles(loginProfiles: VinciUserProfiles?, settingsProfiles: VinciUserProfiles) = Unit
            override fun setLocale(locale: String?) = Unit
            override fun compare(login: String, accountType: String?): Int = 0
        }
        return VinciAccountService(RuntimeEnvironment.getApplication(), config, component)
    }

    @Test
    fun signInKeepsTheAccountWithLinesAndRightsUntilSignOut() = runBlocking {
        val login = "sport.demo@example.test"
        val accounts = accountService()
        accounts.clearSession()

        assertEquals(AuthError.BadPasswordError, (accounts.loginWithCredentials(login, "wrong-password") as DataResult.Failure).error)
        assertNull(accounts.getActiveAccount())
        assertEquals(AccountFailure.NoActiveAccountError, (accounts.getAccessToken() as DataResult.Failure).error)

        assertEquals(login, (accounts.loginWithCredentials(login, "Sport-2024") as DataResult.Success).result)
        assertEquals("sport_account", accounts.getActiveAccount()?.accountType)
        assertTrue(accounts.getSessionToken()!!.startsWith("cas-"))
        assertEquals("100000001", accounts.getUserProfiles()?.ascId)
        assertTrue(accounts.getLines().any { it is VinciLine.VinciMobileLine })
        assertEquals("PROSPECT", accounts.getUserRights()?.rmcSportOffer)

        server.grantSubscription(login)
        accounts.syncAccountState(includeUserData = true, includeRightsData = true)
        assertEquals("PREMIUM", accounts.getUserRights()?.rmcSportOffer)
        assertEquals("ACTIVATED", accounts.getUserRights()?.rmcSportStatus)

        assertTrue(accounts.signOut() is DataResult.Success)
        assertNull(accounts.getActiveAccount())
        assertNull(accounts.getUserRights())
    }
}
