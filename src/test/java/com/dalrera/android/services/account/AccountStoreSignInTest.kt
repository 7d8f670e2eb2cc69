package com.dalrera.android.services.account

import android.app.Application
import app.common.AppSettings
import app.endpoint.ServerEndpoint
import app.endpoints.ServiceEndpoints
import app.account.errors.AccountCreateTokenError
import authentication.Authentication
import com.dalrera.android.services.account.api.data.AccountDependencies as AccountSet
import com.dalrera.android.services.account.api.repository.AccountRepository
import com.dalrera.android.services.account.repository.AccountManagerWrapperBaseImpl
import com.dalrera.android.services.account.repository.CasAuthSFRTokenProvider
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentFlavor
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.CasAuthConfig
import com.dalrera.android.services.authent.dataservice.otp.OtpGenerator
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.common.api.data.Configuration
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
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
import xms.platform.XmsInjectorConfig
import xms.platform.XmsServices

/**
 * The account store as the TV start builds it (DalreraAccount with a system account set and the
 * CAS token provider), signing in against the stand-in server: a right password gets a token and
 * is remembered, a wrong one is refused and nothing is stored, a remembered login signs in again
 * with its stored password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountStoreSignInTest {

    private val type = "account_main"
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer()
        val base = server.start(0)
        val app = RuntimeEnvironment.getApplication()
        val endpoints = object : ServiceEndpoints by ProxyResult() {
            override fun getCasEndpoint() = ServerEndpoint(base, "cas")
            override fun getRmcEndpoint() = ServerEndpoint(base, "rmc")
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
            .setServicesSetup(endpoints)
            .setConfig(
                AuthentSession(
                    app,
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

        DalreraAccount.builder()
            .setSettings(AppSettings.builder().setContext(app).setXmsInjector(XmsServices(app, XmsInjectorConfig())).build())
            .setAccountCallback(object : AccountDependencies {
                override fun getApiRepository(): DataRepository = noConfig
            })
            .addAccountSet(type, AccountSet(AccountManagerWrapperBaseImpl(app, type), CasAuthSFRTokenProvider()))
            .build()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun repository() = DalreraAccount.getInstance().repository

    @Test
    fun rightPasswordSignsInAndIsRemembered() = runBlocking {
        val result = repository().createTokenForAccount(type, "sport.demo@example.test", "Sport-2024")!!

        assertTrue(result.tokenResult is TokenResult.Token)
        assertEquals("sport.demo@example.test", result.login)
        val accounts = DalreraAccount.getInstance().apiRepository
        assertEquals(listOf("sport.demo@example.test"), accounts.loadAvailableLoginList(type))
        assertEquals("Sport-2024", accounts.getPassword(type, "sport.demo@example.test"))
    }

    @Test
    fun wrongPasswordIsRefusedAndNothingIsStored() = runBlocking {
        val result = repository().createTokenForAccount(type, "sport.demo@example.test", "wrong-password")!!

        assertNull(result.tokenResult)
        assertEquals(AccountRepository.CODE_1, result.code)
        assertEquals(emptyList<String>(), DalreraAccount.getInstance().apiRepository.loadAvailableLoginList(type))
    }

    @Test
    fun rememberedLoginSignsInWithItsStoredPassword() = runBlocking {
        repository().createTokenForAccount(type, "sport.demo@example.test", "Sport-2024")

        val result = repository().createToken(type, "sport.demo@example.test", true)

        assertTrue((result as DataResult.Success).result is TokenResult.Token)
    }

    @Test
    fun refusedStoredPasswordIsCleared() = runBlocking {
        val accounts = DalreraAccount.getInstance().apiRepository
        accounts.addOrUpdateAccount(type, "sport.demo@example.test", "old-password")

        val result = repository().createToken(type, "sport.demo@example.test", true)

        assertTrue((result as DataResult.Failure).error is AccountCreateTokenError.CreateTokenError)
        assertNull(accounts.getPassword(type, "sport.demo@example.test"))
        assertEquals(listOf("sport.demo@example.test"), accounts.loadAvailableLoginList(type))
    }

    @Test
    fun loginNeverRememberedHasNoStoredAccount() = runBlocking {
        val result = repository().createToken(type, "second.user@example.test")!!

        assertNull(result.tokenResult)
        assertEquals(AccountRepository.CODE_4, result.code)
    }

    @Test
    fun accountTypeWithoutSetIsNotHandled() = runBlocking {
        val result = repository().createToken("account_unknown", "sport.demo@example.test", true)

        assertEquals(AccountCreateTokenError.AccountTypeNotHandled("account_unknown"), (result as DataResult.Failure).error)
    }
}
