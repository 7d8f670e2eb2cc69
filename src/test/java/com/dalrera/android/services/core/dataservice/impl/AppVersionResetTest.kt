package com.dalrera.android.services.core.dataservice.impl

import android.app.Application
import app.common.AppSettings
import app.common.KeyValueStoreRegistry
import com.dalrera.android.services.common.api.repository.ReportSink
import delegates.ProxyResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xms.platform.XmsInjectorConfig
import xms.platform.XmsServices

/**
 * A new app version clears the poll and status display data kept by the configuration service;
 * the same version keeps them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppVersionResetTest {

    @Test
    fun newVersionClearsThePollDataSameVersionKeepsIt() {
        val app = RuntimeEnvironment.getApplication()
        val settings = AppSettings.builder()
            .setContext(app)
            .setLimit(AppSettings.DEFAULT_LIMIT)
            .setXmsInjector(XmsServices(app, XmsInjectorConfig()))
            .setSetupDataService(ProxyResult())
            .build()
        val configuration = ConfigurationDataServiceImpl(
            dalreraApplicationSettings = settings,
            getSunDatabaseDataServiceImpl = { error("no database here") },
            getSunDataServiceImpl = { error("no sync service here") },
            getEventDataService = { object : ReportSink {} },
            getRemoteConfigDataServiceImpl = { error("no remote config here") }
        )
        val store = KeyValueStoreRegistry.getInstance(app)
        store.putInt("services.core", "poll.npsVote", 8)
        store.putInt("services.core", "status.display.count", 3)

        configuration.configurationStore.onVersionChanged(false)
        assertEquals(8, store.getInt("services.core", "poll.npsVote", -1))
        assertEquals(3, store.getInt("services.core", "status.display.count", 0))

        configuration.configurationStore.onVersionChanged(true)
        assertEquals(-1, store.getInt("services.core", "poll.npsVote", -1))
        assertEquals(0, store.getInt("services.core", "status.display.count", 0))
    }
}
