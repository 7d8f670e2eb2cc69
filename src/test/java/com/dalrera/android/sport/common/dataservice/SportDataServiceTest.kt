package com.dalrera.android.sport.common.dataservice

import com.dalrera.android.services.common.api.data.Configuration
import com.dalrera.android.services.common.api.repository.DataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sport settings follow the core services' consent state and remote configuration. */
class SportDataServiceTest {

    private class Repository(
        private val active: Boolean?,
        private val enabled: Boolean,
        private val remote: Map<String, String> = emptyMap()
    ) : DataRepository {
        override suspend fun isActive(): Boolean? = active
        override fun isEnabled(): Boolean = enabled
        override fun observeConfigurationValueForKey(key: String, defaultValue: String?): Flow<String?> =
            remote[key]?.let { flowOf(it) } ?: flowOf(defaultValue)
        override suspend fun loadGroupConfigurationStatValue(): String? = null
        override suspend fun loadConfigurationList(): List<Configuration> = emptyList()
        override suspend fun loadConfigurationValue(key: String, defaultValue: String?): String? = defaultValue
        override fun getCurrentConfigurationFromCache(key: String, name: String?, default: String?): String? = default
        override fun observeConfigurationValue(configurationName: String, key: String, defaultValue: String?): Flow<String?> = emptyFlow()
        override fun observeConfigurationList(): Flow<List<Configuration>> = emptyFlow()
        override suspend fun sync(force: Boolean) {}
    }

    @Test
    fun crashReportsAndAnalyticsNeedTheDiagnosticsConsent() = runBlocking {
        val consented = SportDataService { Repository(active = true, enabled = false) }
        assertTrue(consented.isCrashReportingEnabled())
        assertTrue(consented.isAnalyticsEnabled())

        val unanswered = SportDataService { Repository(active = null, enabled = true) }
        assertFalse(unanswered.isCrashReportingEnabled())
        assertFalse(unanswered.isAnalyticsEnabled())
    }

    @Test
    fun messagingFollowsTheCoreServicesSwitch() = runBlocking {
        assertTrue(SportDataService { Repository(active = false, enabled = true) }.isMessagingEnabled())
        assertFalse(SportDataService { Repository(active = true, enabled = false) }.isMessagingEnabled())
    }

    @Test
    fun runtimeFlagsFollowTheRemoteConfiguration() {
        val service = SportDataService {
            Repository(true, true, mapOf("enableVerifyAccess" to "false", "forceHdStreams" to "false"))
        }
        assertTrue(service.isLiveSessionEnabled)
        assertTrue(service.isHdStreamForced)

        service.init()
        val end = System.currentTimeMillis() + 5_000
        while ((service.isLiveSessionEnabled || service.isHdStreamForced) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        assertFalse(service.isLiveSessionEnabled)
        assertFalse(service.isHdStreamForced)
    }
}
