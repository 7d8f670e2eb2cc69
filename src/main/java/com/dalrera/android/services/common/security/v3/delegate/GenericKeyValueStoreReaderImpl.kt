/*
 * Reads a group-based key-value store built on Android SharedPreferences, in which each group has
 * a secured and an unsecured preferences file named by getStorageName. Opened SharedPreferences
 * are cached per group and secured flag. For the same pair, a key map is built once from the
 * stored entry names, mapping each name that decryptString turns back into a plain key to the
 * stored name. getDecryptedString, getDecryptedBytes, listKeys and removeKeysInternal go through
 * that map, while the typed getters read entries by the raw key. Groups registered through
 * clearKeys are the ones that setEnabled and setAllEnabled clear.
 */
package com.dalrera.android.services.common.security.v3.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.dalrera.android.services.common.api.repository.PreferenceReader
import com.dalrera.android.services.common.security.DalreraCrypto
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.services.common.security.KeyGenerator
import java.util.Base64
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Subclasses supply the storage names, the decryption and the store version; everything else here
 * is built on those three.
 */
internal abstract class GenericKeyValueStoreReaderImpl(private val context: Context) :
    PreferenceReader {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(GenericKeyValueStoreReaderImpl::class.java)

        // Cache key of a group's storage, secured or not
        private fun buildKey(group: String, encrypted: Boolean): String {
            // For group "auth" with encrypted true this gives "auth#true", so the secured and
            // unsecured files of a group get separate cache entries.
            return "${group}#${encrypted}"
        }
    }

    /**
     * Group names registered by clearKeys; duplicates are kept, so a group added twice is cleared
     * twice.
     */
    private val groups: MutableList<String> = mutableListOf()

    /**
     * Created on first use and keyed by buildKey; getPreferences reads and fills it without a
     * lock.
     */
    private val preferencesCache: Lazy<HashMap<String, SharedPreferences>> =
        lazy { HashMap<String, SharedPreferences>() }
    /**
     * For each buildKey result, maps a plain key to the encrypted entry name under which it is
     * stored in that preferences file.
     */
    private val keyMapCache: Lazy<HashMap<String, HashMap<String, String?>>> =
        lazy { HashMap<String, HashMap<String, String?>>() }

    private val preferencesCacheValue: HashMap<String, SharedPreferences>
        get() {
            return preferencesCache.value
        }

    private val keyMapCacheValue: HashMap<String, HashMap<String, String?>>
        get() {
            return keyMapCache.value
        }

    internal open val deviceId: String?
        get() = Device2.getDeviceId(this.context)

    /**
     * The code is what hashCode returns, and equals compares versions, so two readers with the
     * same version are equal.
     */
    internal enum class StoreVersion private constructor(val code: Int) {
        V1(1), V2(2)
    }

    abstract fun getStorageName(group: String, encrypted: Boolean): String

    @SuppressLint("ApplySharedPref")
    protected fun clearGroupPrefs(group: String, encrypted: Boolean, immediate: Boolean) {
        // The secured storage is cleared only when encrypted is true; the unsecured storage and
        // its key map are cleared on every call.
        if (encrypted) {
            getPreferences(group, true).edit().apply {
                clear()
                // commit writes synchronously before returning, while apply queues the write to
                // disk.
                if (immediate) {
                    commit()
                } else {
                    apply()
                }
            }

            // The cached key map is emptied as well, otherwise it would keep names of entries that
            // no longer exist.
            getKeyMap(group, true).clear()
        }

        getPreferences(group, false).edit().apply {
            clear()
            if (immediate) {
                commit()
            } else {
                apply()
            }
        }
        getKeyMap(group, false).clear()
    }

    open fun getPreferences(group: String, secured: Boolean): SharedPreferences {
        var prefs = preferencesCacheValue[buildKey(group, secured)]
        if (prefs == null) {
            // On a miss, the file is opened with MODE_PRIVATE under the subclass's storage name
            // and cached, so later calls for the same group and flag share one instance.
            prefs = this.context.getSharedPreferences(
                getStorageName(
                    group,
                    secured
                ), Context.MODE_PRIVATE
            )
            preferencesCacheValue[buildKey(group, secured)] = prefs
        }
        return prefs
    }

    open fun getKeyMap(group: String, secured: Boolean): HashMap<String, String?> {
        // this is not ideal to lock on usage of building a map of encrypted keys, as this lock
        // only protects against a concurrent modification of the map, not the built data
        // this data might be read in the middle of some building process of the keys
        synchronized(keyMapCacheValue) {
            var keyMap = keyMapCacheValue[buildKey(group, secured)]
            if (keyMap == null) {
                keyMap = HashMap()
                keyMapCacheValue[buildKey(group, secured)] = keyMap

                val preferences = getPreferences(group, secured)
                // Each stored entry name is decrypted with the numeric key supplier; names that
                // decrypt to null are skipped, and if two names give the same plain key, the one
                // met later wins.
                preferences.all.keys.forEach {
                    decryptString(KeyGenerator.numericKeySupplier, it)?.apply {
                        keyMap[this] = it
                    }
                }
            }
            return keyMap
        }
    }

    abstract fun decryptString(
        keySupplier: DalreraCrypto.SeedGenerator,
        content: String?
    ): String?

    internal abstract fun getStoreVersion(): GenericKeyValueStoreReaderImpl.StoreVersion

    override fun getStringWithDefault(group: String, key: String, defaultValue: String?): String? {
        try {
            // This is already defaultValue when the key is absent; it is only returned if the
            // device id check below passes.
            val current: String? = getStringOrEmpty(group, key, defaultValue)
            getStringOrEmpty(group, "${key}_dId", null).apply {
                val currentDeviceId = deviceId
                // The stored id must be a case-insensitive suffix of the current device id:
                // current "A1B2C3" with stored "b2c3" returns the value, while a missing id on
                // either side returns defaultValue.
                if (currentDeviceId == null || this == null || !currentDeviceId.endsWith(
                        this,
                        true
                    )
                ) {
                    return defaultValue
                } else {
                    return current
                }
            }
        } catch (e: Exception) {
            // A value that can no longer be read is dropped with its device id
            removeSet(group, key)
        }

        // Reached only after an exception has been caught and the key and its "_dId" companion
        // removed.
        return defaultValue
    }


    open fun getDecryptedString(
        group: String,
        encrypted: Boolean,
        key: String,
        defaultValue: String?
    ): String? {
        // The plain key is translated to its stored name, and the stored string is decrypted with
        // the hex key supplier; a missing entry or a null decryption falls back to defaultValue.
        val keyMap = getKeyMap(group, encrypted)
        // Inside the lambda, encrypted is the stored ciphertext, which shadows the Boolean
        // parameter of the same name.
        getPreferences(group, encrypted).getString(keyMap[key], null)?.let { encrypted ->
            decryptString(KeyGenerator.hexKeySupplier, encrypted)?.apply {
                return this
            }
        }
        return defaultValue
    }

    override fun getIntWithDefault(group: String, key: String, defaultValue: Int): Int {
        // Reads the secured file by the raw key, without the key map.
        return getPreferences(group, true).getInt(key, defaultValue)
    }

    abstract fun decryptBytes(keySupplier: DalreraCrypto.SeedGenerator, content: String?): ByteArray?

    open fun getDecryptedBytes(
        group: String,
        encrypted: Boolean,
        key: String,
        defaultValue: ByteArray?
    ): ByteArray? {
        // Same lookup as getDecryptedString, but the payload goes through decryptBytes.
        val keyMap = getKeyMap(group, encrypted)
        getPreferences(group, encrypted).getString(keyMap[key], null)?.let { encrypted ->
            decryptBytes(KeyGenerator.hexKeySupplier, encrypted)?.apply {
                return this
            }
        }
        return defaultValue
    }

    override fun setBoolean(group: String, enabledValue: Boolean) {
        // Uses apply; true also clears the secured storage, while false clears only the unsecured
        // one.
        clearGroupPrefs(group, enabledValue, false)
    }

    open fun encodeBytes(bytes: ByteArray?): String? {
        return bytes?.let {
            Base64.getEncoder().encodeToString(it)
        }
    }

    open fun decodeBytes(content: String?): ByteArray? {
        return content?.let {
            // java.util.Base64 throws IllegalArgumentException on invalid input, and it reaches
            // the caller.
            Base64.getDecoder().decode(it)
        }
    }

    open fun listKeys(group: String, encrypted: Boolean): Set<String> {
        return getPreferences(
            group,
            encrypted
        ).all
            .keys
            .map {
                // Stored names are decrypted back to plain keys; nulls are dropped and equal
                // results collapse in the set.
                decryptString(KeyGenerator.numericKeySupplier, it)
            }.mapNotNull {
                it
            }.toHashSet()
    }

    override fun getBooleanWithDefault(group: String, key: String, defaultValue: Boolean): Boolean {
        return getPreferences(group, false).getBoolean(key, defaultValue)
    }

    override fun getBytesWithDefault(group: String, key: String, defaultValue: ByteArray?): ByteArray? {
        // The default is Base64-encoded so that it can act as the string default. With nothing
        // stored, the decoded result is a new array holding defaultValue's bytes; a null default
        // gives null.
        return decodeBytes(getStringOrEmpty(group, key, encodeBytes(defaultValue)))
    }

    /**
     * Plain keys of the secured storage; getKeys lists the unsecured one.
     */
    override fun getStringSet(group: String): Set<String> = listKeys(group, true)

    override fun getKeys(group: String): Set<String> = listKeys(group, false)

    override fun getStringSecure(group: String, key: String): String? {
        return getStringOrEmpty(group, key, null)
    }

    override fun removeValues(group: String, vararg keys: String) {
        // The removal entry points differ only in flags: removeValues is secured with apply,
        // removeStringValues secured with commit, clearValues unsecured with apply, and
        // deleteValues unsecured with commit.
        removeKeysInternal(group, true, false, *keys)
    }

    override fun getStringOrEmpty(group: String, key: String, defaultValue: String?): String? {
        return getPreferences(group, true).getString(key, defaultValue)
    }

    override fun getLongWithDefault(group: String, key: String, defaultValue: Long): Long {
        return getPreferences(group, true).getLong(key, defaultValue)
    }

    override fun getFloatWithDefault(group: String, key: String, defaultValue: Float): Float {
        return getPreferences(group, true).getFloat(key, defaultValue)
    }

    override fun removeStringValues(group: String, vararg keys: String) {
        removeKeysInternal(group, true, true, *keys)
    }

    @SuppressLint("ApplySharedPref")
    open fun removeKeysInternal(
        group: String,
        secured: Boolean,
        immediate: Boolean,
        vararg keys: String
    ) {
        // Each plain key is mapped to its stored name for removal, and its key map entry is
        // dropped in the same pass, so the in-memory map changes before the edit is written.
        val keyMap = getKeyMap(group, secured)
        getPreferences(group, secured).edit().apply {
            keys.forEach {
                remove(keyMap.get(it))
                keyMap.remove(it)
            }
            if (immediate) {
                commit()
            } else {
                apply()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GenericKeyValueStoreReaderImpl) {
            return false
        }

        // Only the store version counts, which matches hashCode returning the version code.
        return other.getStoreVersion() == getStoreVersion()
    }

    override fun setEnabled(enabled: Boolean) {
        // setFlag(false) clears the unsecured storage with commit, and setFlag(true) then clears
        // both. So enabled true wipes both storages of every registered group, while false clears
        // only the unsecured one.
        groups.forEach {
            setFlag(it, false)
            if (enabled) {
                setFlag(it, true)
            }
        }
    }

    override fun getString(group: String, key: String): String? {
        return getStringOrNull(group, key, null)
    }

    override fun getStringOrNull(group: String, key: String, defaultValue: String?): String? {
        // Unsecured file, read by the raw key.
        return getPreferences(group, false).getString(key, defaultValue)
    }

    override fun getFloatOrDefault(group: String, key: String, defaultValue: Float): Float {
        return getPreferences(group, false).getFloat(key, defaultValue)
    }

    override fun getLongOrDefault(group: String, key: String, defaultValue: Long): Long {
        return getPreferences(group, false).getLong(key, defaultValue)
    }

    override fun clearKeys(vararg group: String) {
        if (group.isNotEmpty()) {
            // Only records the names for setEnabled and setAllEnabled; nothing is removed here.
            this.groups.addAll(group)
        }
    }

    override fun setAllEnabled(enabled: Boolean) {
        // Same sequence as setEnabled, but every clear is written with apply instead of commit.
        groups.forEach {
            setBoolean(it, false)
            if (enabled) {
                setBoolean(it, true)
            }
        }
    }

    override fun clearValues(group: String, vararg keys: String) {
        removeKeysInternal(group, false, false, *keys)
    }

    override fun setFlag(group: String, enabledValue: Boolean) {
        clearGroupPrefs(group, enabledValue, true)
    }

    override fun hashCode(): Int {
        return getStoreVersion().code
    }

    override fun removeSet(group: String, vararg keys: String) {
        // Each key goes with its device id companion, so "token" also removes "token_dId", from
        // the secured storage with apply; deleteStrings does the same with commit.
        keys.forEach {
            removeValues(group, it, "${it}_dId")
        }
    }

    override fun getIntOrDefault(group: String, key: String, defaultValue: Int): Int {
        return getPreferences(group, false).getInt(key, defaultValue)
    }

    override fun deleteStrings(group: String, vararg keys: String) {
        keys.forEach {
            removeStringValues(group, it, "${it}_dId")
        }
    }

    override fun getBooleanOrDefault(group: String, key: String, defaultValue: Boolean): Boolean {
        // Reads the secured file, while getBooleanWithDefault reads the unsecured one.
        return getPreferences(group, true).getBoolean(key, defaultValue)
    }

    override fun deleteValues(group: String, vararg keys: String) {
        removeKeysInternal(group, false, true, *keys)
    }

    override fun toString(): String {
        // Gives Object's default class-name-and-hash text.
        return super.toString()
    }
}
