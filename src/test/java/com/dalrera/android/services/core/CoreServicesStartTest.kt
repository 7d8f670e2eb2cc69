package com.dalrera.android.services.core

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.common.AppSettings
import app.endpoint.ServerEndpoint
import app.endpoints.ServiceEndpoints
import app.resources6.DalreraServices
import app.resources6.DalreraServicesCoreCallback
import app.resources6.DalreraServicesCoreConfig
import app.resources6.SecurityTokenCallback
import delegates.ProxyResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import xms.platform.XmsInjectorConfig
import xms.platform.XmsServices

/**
 * Identities as the core library keeps them: one given to the offline repository is stored and
 * sent with the customer info to the Sun core server. Nothing in the apps gives one, so the library
 * is built here as RmcSportApplication builds it. (Remote config, check-time and event upload run
 * from the TV app's start: TvRemoteConfigTest, TvEventUploadTest.)
 */
@RunWith(RobolectricTestRunner::class)
// The core services are a process singleton: instrumenting their package gives this class a
// sandbox of its own, so another test's start cannot have built them first.
@Config(application = Application::class, instrumentedPackages = ["com.dalrera.android.services.core.util"])
class CoreServicesStartTest {

    companion object {
        private lateinit var server: BackendServer
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun start() {
            server = BackendServer()
            base = server.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.stop()
        }
    }

    @Test
    fun aNewIdentityIsStoredAndSentWithTheCustomerInfo() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val endpoints = object : ServiceEndpoints by ProxyResult() {
            override fun getSunBaseProdEndpoint() = ServerEndpoint(base)
        }
        val settings = AppSettings.builder()
            .setContext(app)
            .setLimit(AppSettings.DEFAULT_LIMIT)
            .setXmsInjector(XmsServices(app, XmsInjectorConfig()))
            .setSetupDataService(endpoints)
            .build()
        DalreraServices.createBuilder()
            .setDalreraApplicationSettings(settings)
            .setSecurityTokenCallback(object : SecurityTokenCallback {
                override fun getTokenKey() = "sport-tv"
                override fun getTokenVersion() = "1"
            })
            .setConfig(DalreraServicesCoreConfig(remoteConfigDefaultsMap = mutableMapOf(Pair("sunCoreWsVersion", "2"))))
            .setCallback(object : DalreraServicesCoreCallback {
                override val httpClient: OkHttpClient = OkHttpClient()
                override suspend fun isRestricted() = true
                override suspend fun isOptedIn() = true
                override suspend fun isOptedOut() = true
                override suspend fun isConsentGiven() = true
                override suspend fun isConnected() = true
            })
            .build()

        // The host's part: the app is installed, as on a device.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        Robolectric.buildActivity(Activity::class.java).setup()

        val injector = CoreDataServiceInjector.getInstance()
        val database = injector.dataService.getDatabase()!!
        // The start's own report (sent once the activity starts) lands first, so it can't race the one under test.
        waitFor { (database.wsDao().getRequestConfiguration()?.getLastCustomerInfoTimestamp() ?: 0L) > 0L }

        val testStart = System.currentTimeMillis()
        val identity = Identity.newBuilder().type(Identity.TYPE_APP_LOGIN).userId("sport.demo@example.test").build()
        injector.offlineRepository.replaceIdentities(identity)

        var stored = emptyList<Identity>()
        var sentAt = 0L
        waitFor {
            stored = injector.offlineRepository.loadIdentities()
            sentAt = database.wsDao().getRequestConfiguration()?.getLastCustomerInfoTimestamp() ?: 0L
            stored.isNotEmpty() && sentAt >= testStart
        }
        assertEquals(listOf("sport.demo@example.test"), stored.map { it.userId })
        assertTrue(sentAt >= testStart)
    }

    private suspend fun waitFor(done: suspend () -> Boolean) {
        val deadline = System.currentTimeMillis() + 45_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
    }
}
