package com.dalrera.android.services.common.security

import android.app.Application
import android.content.Context
import app.common.KeyValueStoreRegistry
import com.dalrera.android.services.common.api.repository.VersionedPreferences.ApiVersion
import com.dalrera.android.services.common.security.v3.KeyValueStoreImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Values kept by the secure key-value stores read back from a new store over the same files, and are not stored in clear. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyValueStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun legacyStoreReadsBackAfterReopeningAndKeepsNoPlainText() {
        SecurePreferenceRepository(context).apply {
            putLong("kvtest", "last_date", 1_700_000_000_000L)
            putString("kvtest", "session", "abc-123")
        }

        val reopened = SecurePreferenceRepository(context)
        assertEquals(1_700_000_000_000L, reopened.getLong("kvtest", "last_date", 0L))
        assertEquals("abc-123", reopened.getString("kvtest", "session", null))
        assertEquals(7L, reopened.getLong("kvtest", "missing", 7L))

        val raw = context.getSharedPreferences("com.dalrera.android.kvtest", Context.MODE_PRIVATE).all
        assertEquals(2, raw.size)
        assertFalse(raw.keys.contains("session"))
        assertFalse(raw.values.contains("abc-123"))
    }

    @Test
    fun versionThreeStoreReadsBackAfterReopening() {
        KeyValueStoreImpl(context).putString("kvtest3", "token", "t-42")

        assertEquals("t-42", KeyValueStoreImpl(context).getString("kvtest3", "token", null))
    }

    @Test
    fun registryServesTheHighestVersionStore() {
        KeyValueStoreRegistry.getInstance(context)
        KeyValueStoreRegistry.ensureStore(context, ApiVersion.V3)

        assertEquals(ApiVersion.V3, KeyValueStoreRegistry.getInstance(context).version)
        assertNotNull(KeyValueStoreRegistry.findByVersion(ApiVersion.LEGACY))
    }
}
