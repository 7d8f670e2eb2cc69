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
import com.dalrera.android.services.common.api.data.CheckTimeData
import core.DataRepositoryLocator
import delegates.ProxyResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import app.database.entity.RequestType
import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import com.dalrera.android.services.core.worker.EventUploadWorker
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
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
 * The core jobs as the TV app joins them. DalreraServices is built with remote-config defaults;
 * the first activity start sends the app launch and fetches the remote configuration from the Sun
 * core server, which replaces the defaults and publishes the check-time data. Events given to the
 * report sink are then uploaded to the server. The core services are built once per process, so
 * the start runs first.
 */
@RunWith(RobolectricTestRunner::class)
// The core services are a process singleton: instrumenting their package gives this class a
// sandbox of its own, so another test's start cannot have built them first.
@Config(application = Application::class, instrumentedPackages = ["com.dalrera.android.services.core.util"])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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
    fun a_firstActivityStartFetchesTheRemoteConfigurationOverTheDefaults() = runBlocking {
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
            .setConfig(
                DalreraServicesCoreConfig(
                    remoteConfigDefaultsMap = mutableMapOf(
                        Pair("checkTimeRange", "600"),
                        Pair("sunCoreWsVersion", "2")
                    )
                )
            )
            .setCallback(object : DalreraServicesCoreCallback {
                override val httpClient: OkHttpClient = OkHttpClient()
                override suspend fun isRestricted() = true
                override suspend fun isOptedIn() = true
                override suspend fun isOptedOut() = true
                override suspend fun isConsentGiven() = true
                override suspend fun isConnected() = true
            })
            .build()

        val configuration = DataRepositoryLocator.get()
        // Before any exchange with the server, the app's defaults answer.
        assertEquals("600", configuration.loadConfigurationValue("checkTimeRange", null))

        // The host's part: the app is installed, as on a device.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        Robolectric.buildActivity(Activity::class.java).setup()

        var value: String? = null
        var checkTime: CheckTimeData? = null
        val deadline = System.currentTimeMillis() + 15_000
        while ((value != "1800" || checkTime == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value = configuration.loadConfigurationValue("checkTimeRange", null)
            checkTime = configuration.getCheckTimeLiveData().value
            Thread.sleep(100)
        }
        assertEquals("1800", value)
        assertNotNull(checkTime)
        assertEquals(1800L, checkTime!!.checkTimeRangeSeconds)
    }

    @Test
    fun b_eventsAreUploadedToTheSunCoreServer() = runBlocking {
        val testStart = System.currentTimeMillis()
        RepositoryLocator.get().addEvent(Event.newBuilder().type("core_test").key("upload").value("1").build())

        val injector = CoreDataServiceInjector.getInstance()
        val database = injector.dataService.getDatabase()!!
        var uploaded = false
        val deadline = System.currentTimeMillis() + 20_000
        while (!uploaded && System.currentTimeMillis() < deadline) {
            Thread.sleep(1_000)
            val last = database.wsDao().getLatestWsResult(RequestType.REALTIME_REPORT_USAGE)
            uploaded = last != null && last.success && last.localTimestamp >= testStart &&
                database.realtimeTagDao().getTags(100).isEmpty()
            // Run the upload the worker runs; one within the throttle window of an earlier upload
            // is refused, so ask again.
            if (!uploaded) injector.reportService.executeAction(EventUploadWorker.REALTIME_UPLOAD_ACTION)
        }
        assertTrue(uploaded)
    }

    @Test
    fun c_aNewIdentityIsStoredAndSentWithTheCustomerInfo() = runBlocking {
        val testStart = System.currentTimeMillis()
        val injector = CoreDataServiceInjector.getInstance()
        val identity = Identity.newBuilder().type(Identity.TYPE_APP_LOGIN).userId("sport.demo@example.test").build()
        injector.offlineRepository.replaceIdentities(identity)

        val database = injector.dataService.getDatabase()!!
        var stored = emptyList<Identity>()
        var sentAt = 0L
        val deadline = System.currentTimeMillis() + 15_000
        while ((stored.isEmpty() || sentAt < testStart) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
            stored = injector.offlineRepository.loadIdentities()
            sentAt = database.wsDao().getRequestConfiguration()?.getLastCustomerInfoTimestamp() ?: 0L
        }
        assertEquals(listOf("sport.demo@example.test"), stored.map { it.userId })
        assertTrue(sentAt >= testStart)
    }
}
