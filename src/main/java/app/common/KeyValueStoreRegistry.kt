/*
 * Keeps one shared list of versioned preference stores, sorted from the highest version code to
 * the lowest. ensureStore creates a store for an ApiVersion only when none with that version is
 * listed, and register adds a store and re-sorts the list. getInstance adds a
 * SecurePreferenceRepository only when the list is empty, then returns the first entry. Every
 * public method is synchronized on this object.
 */
package app.common

import android.content.Context
import app.secure.prefs.SecurePreferences
import com.dalrera.android.services.common.api.repository.VersionedPreferences
import com.dalrera.android.services.common.api.repository.VersionedPreferences.ApiVersion
import com.dalrera.android.services.common.security.SecurePreferenceRepository
import com.dalrera.android.services.common.security.v1.PreferenceHelper
import com.dalrera.android.services.common.security.v3.KeyValueStoreImpl
import com.dalrera.android.services.common.security.v4.EncryptedKeyValueStore
import org.slf4j.LoggerFactory

object KeyValueStoreRegistry {
    private val LOGGER = LoggerFactory.getLogger(KeyValueStoreRegistry::class.java)
    private val stores: ArrayList<VersionedPreferences> = ArrayList<VersionedPreferences>()

    // Orders stores from the highest version code to the lowest
    private fun compareVersions(
        keyValueStore1: VersionedPreferences,
        keyValueStore2: VersionedPreferences
    ): Int{
        // For example, codes 3 and 4 give 4 - 3 = 1, so the store with code 4 sorts ahead.
        return keyValueStore2.version.code - keyValueStore1.version.code
    }

    private fun createStore(
        context: Context,
        version: ApiVersion
    ): VersionedPreferences? {
        // Any version other than these five yields null, and ensureStore then registers nothing.
        return when(version) {
            ApiVersion.LEGACY -> {
                return PreferenceHelper(context);
            }
            ApiVersion.V2_18 -> {
                return SecurePreferences.createApi18(context);
            }
            ApiVersion.V2_23 -> {
                return SecurePreferences.createApi23(context);
            }
            ApiVersion.V3 -> {
                return KeyValueStoreImpl(context);
            }
            ApiVersion.V4 -> {
                return EncryptedKeyValueStore.getValue(context);
            }
            else -> { null }
        }
    }

    @Synchronized
    @JvmStatic
    fun getInstance(context: Context): VersionedPreferences {
        // If ensureStore or register ran first, the list is not empty, so no repository is added.
        if (stores.isEmpty()) {
            stores.add(SecurePreferenceRepository(context));
        }
        // Returns whichever store currently sorts first, so a later register of a higher version
        // changes the result.
        return stores[0];
    }

    @Synchronized
    fun ensureStore(context: Context, version: ApiVersion) {
        val found = findByVersion(version);
        if (found == null) {
            val store = createStore(context, version);
            if (store != null) {
                register(store);
            }
        }
    }

    @Synchronized
    fun register(keyValueStore: VersionedPreferences) {
        // contains compares with equals, so an equal store is not added twice, but two unequal
        // stores of the same version can both be listed.
        if (!stores.contains(keyValueStore)) {
            stores.add(keyValueStore);
            stores.sortWith(this::compareVersions);
        }
    }

    @Synchronized
    fun findByVersion(version: ApiVersion): VersionedPreferences? {
        // The list is sorted, so among stores that share a version, the one earliest in the sorted
        // order is returned.
        for (e in stores) {
            if (e.version == version) {
                return e;
            }
        }
        return null;
    }
}
