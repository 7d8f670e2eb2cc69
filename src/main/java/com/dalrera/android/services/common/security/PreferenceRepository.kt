/*
 * Implements VersionedPreferences on top of SharedPreferences, with subclasses supplying the store
 * for a group in either a secure or a plain mode. Each method reads or writes one of the two
 * modes, and writes use either apply, which is asynchronous, or commit, which is synchronous.
 * Device-bound strings pair each value with a "<key>_dId" entry holding Device2's id, and a read
 * returns the value only on the same device. Groups registered through clearKeys are wiped by
 * setEnabled and setAllEnabled. Byte arrays are kept as Base64 strings, and equality follows the
 * version object.
 */
package com.dalrera.android.services.common.security

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.dalrera.android.services.common.api.repository.VersionedPreferences
import org.slf4j.LoggerFactory
import java.util.Base64

abstract class PreferenceRepository(private val context: Context) : VersionedPreferences {
    
    companion object {
        private val logger = LoggerFactory.getLogger(PreferenceRepository::class.java)
    }
    
    /**
     * Groups collected by clearKeys and later cleared by setEnabled and setAllEnabled; a group
     * registered twice is cleared twice.
     */
    private val registeredGroups: MutableList<String> = mutableListOf()
    
    /**
     * The secure flag selects which of the two stores a group maps to. Callers that pass only the
     * group get the plain store.
     */
    abstract fun retrieveSharedPreferences(group: String, secure: Boolean = false): SharedPreferences
    
    /**
     * Plain store. Its secure counterpart is putLongValue, which getLongWithDefault reads.
     */
    override fun putLong2(group: String, key: String, value: Long) {
        retrieveSharedPreferences(group).edit().putLong(key, value).apply()
    }
    
    override fun getStringSecure(group: String, key: String): String? {
        return getStringOrEmpty(group, key, null)
    }
    
    override fun putNullableString(group: String, key: String, value: String?) {
        retrieveSharedPreferences(group, false).edit().putString(key, value).apply()
    }
    
    /**
     * Returns the secure value only when its "_dId" entry equals the current device id, ignoring
     * case; for example "ABC" stored and "abc" current still match. A null current id returns the
     * default.
     */
    override fun getStringWithDefault(group: String, key: String, defaultValue: String?): String? {
        return try {
            val result = getStringOrEmpty(group, key, defaultValue)
            val deviceIdKey = "${key}_dId"
            // Retrieve the deviceId
            val deviceId = getStringOrEmpty(group, deviceIdKey, null)
            val currentDeviceId = currentDeviceId()
            
            if (currentDeviceId != null && currentDeviceId.equals(deviceId, true)) {
                result
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            // Remove the keysSet
            removeSet(group, key)
            // Any exception removes the value and its "_dId" entry from the secure store, so the
            // next read no longer fails on them.
            defaultValue
        }
    }
    
    /**
     * Secure store. getIntWithDefault reads it back; getIntOrDefault reads the plain store and
     * will not see this value.
     */
    override fun putInt2(group: String, key: String, value: Int) {
        retrieveSharedPreferences(group, true).edit().putInt(key, value).apply()
    }
    
    override fun getIntWithDefault(group: String, key: String, defaultValue: Int): Int {
        return retrieveSharedPreferences(group, true).getInt(key, defaultValue)
    }
    
    override fun putLongValue(group: String, key: String, value: Long) {
        retrieveSharedPreferences(group, true).edit().putLong(key, value).apply()
    }
    
    /**
     * When value is true, the secure store is cleared and then the plain store; when false, only
     * the plain store is cleared. Both use apply.
     */
    override fun setBoolean(group: String, value: Boolean) {
        clearGroupInternal(group, value, false)
    }
    
    override fun putFloat2(group: String, key: String, value: Float) {
        retrieveSharedPreferences(group).edit().putFloat(key, value).apply()
    }
    
    override fun getBooleanWithDefault(group: String, key: String, defaultValue: Boolean): Boolean {
        return retrieveSharedPreferences(group).getBoolean(key, defaultValue)
    }
    
    /**
     * The default is Base64-encoded before the lookup so that it follows the same decode path. A
     * missing key with a null default yields null, and text that is not Base64 makes the decoder
     * throw IllegalArgumentException.
     */
    override fun getBytesWithDefault(group: String, key: String, defaultValue: ByteArray?): ByteArray? {
        val defaultValueStr = encodeBase64(defaultValue)
        val result = getStringOrEmpty(group, key, defaultValueStr)
        return decodeBase64(result)
    }
    
    /**
     * Keys of the secure store; getKeys lists the plain store.
     */
    override fun getStringSet(group: String): Set<String> {
        return getAllKeys(group, true)
    }
    
    /**
     * Secure store with apply; removeStringValues does the same with commit.
     */
    override fun removeValues(group: String, vararg keys: String) {
        removeKeysInternal(group, true, false, *keys)
    }
    
    open fun decodeBase64(encoded: String?): ByteArray? {
        return encoded?.let { Base64.getDecoder().decode(it) }
    }
    
    open fun encodeBase64(value: ByteArray?): String? {
        return value?.let { Base64.getEncoder().encodeToString(it) }
    }
        
    /**
     * Copies the keys into a new set, so later edits to the store do not change the result.
     */
    open fun getAllKeys(group: String, secure: Boolean = false): Set<String> {
        val result = HashSet<String>()
        retrieveSharedPreferences(group, secure).all.forEach {
            result += it.key
        }
        return result
    }
    
    /**
     * Open so subclasses can supply the id that getStringWithDefault and putStringValue compare
     * and store.
     */
    open fun currentDeviceId(): String? {
        return Device2.getDeviceId(context)
    }
    
    /**
     * All keys are removed through one editor, so the removal is written as a single batch.
     */
    @SuppressLint("ApplySharedPref")
    open fun removeKeysInternal(group: String, secure: Boolean, commit: Boolean, vararg keys: String) {
        retrieveSharedPreferences(group, secure).edit().also { editor ->
            for (key in keys) {
                editor.remove(key)
            }
        }.let {
            // commit blocks until the write is done and returns a result that is ignored here;
            // apply returns at once.
            if (commit) {
                it.commit()
            } else {
                it.apply()
            }
        }
    }
    
    /**
     * The plain store is cleared in every case; the secure flag only adds a clear of the secure
     * store first.
     */
    @SuppressLint("ApplySharedPref")
    protected fun clearGroupInternal(group: String, secure: Boolean, commit: Boolean) {
        if (secure) {
            retrieveSharedPreferences(group, true).edit().also {
                it.clear()
            }.let {
                if (commit) {
                    it.commit()
                } else {
                    it.apply()
                }
            }
        }
        retrieveSharedPreferences(group, false).edit().also {
            it.clear()
        }.let {
            if (commit) {
                it.commit()
            } else {
                it.apply()
            }
        }
    }
    
    /**
     * Reads the secure store; getStringOrNull and getString read the plain store with the same
     * key.
     */
    override fun getStringOrEmpty(group: String, key: String, defaultValue: String?): String? {
        return retrieveSharedPreferences(group, true).getString(key, defaultValue)
    }
    
    override fun getLongWithDefault(group: String, key: String, defaultValue: Long): Long {
        return retrieveSharedPreferences(group, true).getLong(key, defaultValue)
    }
    
    override fun getFloatWithDefault(group: String, key: String, defaultValue: Float): Float {
        return retrieveSharedPreferences(group, true).getFloat(key, defaultValue)
    }
    
    override fun removeStringValues(group: String, vararg keys: String) {
        removeKeysInternal(group, true, true, *keys)
    }
    
    override fun putBoolean2(group: String, key: String, value: Boolean) {
        retrieveSharedPreferences(group, true).edit().putBoolean(key, value).apply()
    }
    
    /**
     * Two instances are equal when the other object is any VersionedPreferences holding the same
     * version object; hashCode below uses version.code to match.
     */
    override fun equals(other: Any?): Boolean {
        return other is VersionedPreferences && other.version === version
    }
    
    /**
     * The only string write that uses commit, so the value is on disk when the call returns.
     */
    @SuppressLint("ApplySharedPref")
    override fun putSecureString(group: String, key: String, value: String?) {
        retrieveSharedPreferences(group, true).edit().putString(key, value).commit()
    }
    
    /**
     * The first setFlag call clears the plain store; when value is true the second also clears the
     * secure store. So true wipes both stores and false only the plain one, each with commit.
     */
    override fun setEnabled(value: Boolean) {
        for (group in registeredGroups) {
            setFlag(group, false)
            if (value) {
                setFlag(group, true)
            }
        }
    }
    
    override fun putFlag(group: String, key: String, value: Boolean) {
        retrieveSharedPreferences(group).edit().putBoolean(key, value).apply()
    }
    
    override fun getString(group: String, key: String): String? {
        return getStringOrNull(group, key, null)
    }
    
    override fun hashCode(): Int {
        return version.code
    }
    
    /**
     * Plain store, unlike getStringOrEmpty and getStringSecure.
     */
    override fun getStringOrNull(group: String, key: String, defaultValue: String?): String? {
        return retrieveSharedPreferences(group, false).getString(key, defaultValue)
    }
    
    override fun putIntValue(group: String, key: String, value: Int) {
        retrieveSharedPreferences(group).edit().putInt(key, value).apply()
    }
    
    override fun getFloatOrDefault(group: String, key: String, defaultValue: Float): Float {
        return retrieveSharedPreferences(group).getFloat(key, defaultValue)
    }
    
    override fun getLongOrDefault(group: String, key: String, defaultValue: Long): Long {
        return retrieveSharedPreferences(group).getLong(key, defaultValue)
    }
    
    /**
     * Only registers the groups for later clearing and erases nothing itself; an empty call is
     * ignored.
     */
    override fun clearKeys(vararg groups: String) {
        if (groups.isNotEmpty()) {
            registeredGroups += groups
        }
    }
    
    override fun getKeys(group: String): Set<String> {
        return getAllKeys(group, false)
    }
    
    /**
     * Same clearing as setEnabled, but written with apply through setBoolean.
     */
    override fun setAllEnabled(value: Boolean) {
        for (group in registeredGroups) {
            setBoolean(group, false)
            if (value) {
                setBoolean(group, true)
            }
        }
    }
    
    /**
     * Both entries go to the secure store, so getStringWithDefault can later match the "_dId"
     * entry against the device id current at that time.
     */
    override fun putStringValue(group: String, key: String, value: String?) {
        // Store value
        putStringIfAbsent(group, key, value)
        // Also store the deviceId
        val deviceIdKey = "${key}_dId"
        // Store the deviceId
        putStringIfAbsent(group, deviceIdKey, currentDeviceId())
    }
    
    /**
     * Plain store with apply; deleteValues does the same with commit.
     */
    override fun clearValues(group: String, vararg keys: String) {
        removeKeysInternal(group, false, false, *keys)
    }
    
    /**
     * Same clearing as setBoolean, but written with commit.
     */
    override fun setFlag(group: String, value: Boolean) {
        clearGroupInternal(group, value, true)
    }
    
    /**
     * Removes each key together with its "_dId" entry from the secure store, using one apply per
     * key.
     */
    override fun removeSet(group: String, vararg keys: String) {
        for (key in keys) {
            removeValues(group, key, "${key}_dId")
        }
    }
    
    override fun getIntOrDefault(group: String, key: String, defaultValue: Int): Int {
        return retrieveSharedPreferences(group).getInt(key, defaultValue)
    }
    
    /**
     * Same as removeSet but with commit, so each pair is removed before the next key is handled.
     */
    override fun deleteStrings(group: String, vararg keys: String) {
        for (key in keys) {
            removeStringValues(group, key, "${key}_dId")
        }
    }
    
    /**
     * Writes to the secure store whether or not a value already exists; under SharedPreferences a
     * null value removes the key.
     */
    override fun putStringIfAbsent(group: String, key: String, value: String?) {
        retrieveSharedPreferences(group, true).edit().putString(key, value).apply()
    }
    
    override fun getBooleanOrDefault(group: String, key: String, defaultValue: Boolean): Boolean {
        return retrieveSharedPreferences(group, true).getBoolean(key, defaultValue)
    }
    
    override fun deleteValues(group: String, vararg keys: String) {
        removeKeysInternal(group, false, true, *keys)
    }
    
    override fun putFloatValue(group: String, key: String, value: Float) {
        retrieveSharedPreferences(group, true).edit().putFloat(key, value).apply()
    }
    
    /**
     * Stored as a Base64 string in the secure store; getBytesWithDefault decodes it.
     */
    override fun putBytes(group: String, key: String, value: ByteArray?) {
        val convertValue = encodeBase64(value)
        putStringIfAbsent(group, key, convertValue)
    }
    
}
