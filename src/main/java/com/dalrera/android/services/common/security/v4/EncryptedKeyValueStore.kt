/*
 * Hands out encrypted SharedPreferences, one per group and persistence flag. Each store is created
 * on first request from a master key, with AES256-SIV for key names and AES256-GCM for values. It
 * is then kept in an in-memory map, so later calls for the same pair return the same instance.
 * File names are built from a fixed prefix, the API version, the group and an optional persistent
 * suffix.
 */
package com.dalrera.android.services.common.security.v4

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.dalrera.android.services.common.api.repository.VersionedPreferences
import com.dalrera.android.services.common.helper.LazyValue
import com.dalrera.android.services.common.security.PreferenceRepository
import org.slf4j.LoggerFactory
import java.util.HashMap

class EncryptedKeyValueStore private constructor(val context: Context) :
    PreferenceRepository(context), VersionedPreferences {

    companion object : LazyValue<EncryptedKeyValueStore, Context>(::EncryptedKeyValueStore) {
        private val LOG = LoggerFactory.getLogger(EncryptedKeyValueStore::class.java)

        /**
         * Base package name used as prefix of every shared preferences name.
         */
        private const val BASE_PACKAGE = "com.dalrera.android"

        /**
         * Suffix appended to the shared preferences name when the [persistent] parameter is set.
         */
        private const val PERSISTENT_SUFFIX = ".persistent"

        private fun key(id: String, persistent: Boolean): String {
            // Cache key, for example group "auth" with persistent set gives "auth#true", so both
            // stores of one group are kept apart.
            return "$id#$persistent"
        }
    }

    /**
     * Created on first access, and holds the stores for the lifetime of this object.
     */
    private val preferenceMaps : HashMap<String, SharedPreferences> by lazy { createPreferenceMap() }

    override fun getVersion(): VersionedPreferences.ApiVersion = VersionedPreferences.ApiVersion.V3

    override fun retrieveSharedPreferences(
        group: String,
        persistent: Boolean
    ): SharedPreferences {
        // A cache miss creates and stores the instance; a hit skips key and file setup.
        var result = preferenceMaps[key(group, persistent)]
        if (result == null) {
            result = EncryptedSharedPreferences.create(
                buildPreferencesName(group, persistent),
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

            // Caching here means repeated calls for one group and flag share a single store
            // instance.
            preferenceMaps[key(group, persistent)] = result
        }

        return result
    }

    private fun buildPreferencesName(id: String, persistent: Boolean): String {
        // For group "auth" with persistent set, this gives
        // "com.dalrera.android.V3.auth.persistent". An empty group gives "com.dalrera.android.V3".
        return BASE_PACKAGE + "." + version.name + (if (id.isNotEmpty()) "." + id else "") + if (persistent) PERSISTENT_SUFFIX else ""
    }

    private fun createPreferenceMap() = HashMap<String, SharedPreferences>()
}
