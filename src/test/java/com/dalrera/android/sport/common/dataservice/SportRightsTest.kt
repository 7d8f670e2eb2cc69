package com.dalrera.android.sport.common.dataservice

import android.app.Application
import com.dalrera.android.services.common.api.data.Configuration
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.tv.authent.model.VinciUserRights
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rights the TV screens check before playing: account rights from Sekai, remote channel blacklist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportRightsTest {

    private class Repository(private val remote: Map<String, String>) : DataRepository {
        override suspend fun isActive(): Boolean? = true
        override fun isEnabled(): Boolean = true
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

    private val service = SportDataService { Repository(emptyMap()) }

    @Test
    fun nobodySignedInHasNoRights() {
        assertFalse(service.isAuthenticated())
        assertFalse(service.isAccessGranted())
        assertFalse(service.isEntitled())
    }

    @Test
    fun anActivatedPremiumOfferIsEntitled() {
        service.setUserRights(VinciUserRights("sport.demo@example.test", "OK", "PREMIUM", "ACTIVATED"))
        assertTrue(service.isAuthenticated())
        assertTrue(service.isAccessGranted())
        assertTrue(service.isEntitled())
    }

    @Test
    fun aProspectOrSuspendedAccountIsNotEntitled() {
        service.setUserRights(VinciUserRights("sport.demo@example.test", "OK", "PROSPECT", "PROSPECT"))
        assertFalse(service.isEntitled())
        service.setUserRights(VinciUserRights("sport.demo@example.test", "OK", "PREMIUM", "SUSPENDED"))
        assertFalse(service.isEntitled())
    }

    @Test
    fun aRefusedGeolocationBlocksAccessButAMissingOneDoesNot() {
        service.setUserRights(VinciUserRights("sport.demo@example.test", "FRAUD", "PREMIUM", "ACTIVATED"))
        assertFalse(service.isAccessGranted())
        service.setUserRights(VinciUserRights("sport.demo@example.test", null, "PREMIUM", "ACTIVATED"))
        assertTrue(service.isAccessGranted())
    }

    @Test
    fun blacklistedChannelsComeFromTheRemoteConfiguration() {
        val remote = SportDataService { Repository(mapOf("blacklistedChannel" to "[\"NEUF_BFM\"]")) }
        remote.init()
        val end = System.currentTimeMillis() + 5_000
        while (!remote.isChannelRestricted("NEUF_BFM") && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        assertTrue(remote.isChannelRestricted("NEUF_BFM"))
        assertFalse(remote.isChannelRestricted("RMC_SPORT_1"))
    }
}
