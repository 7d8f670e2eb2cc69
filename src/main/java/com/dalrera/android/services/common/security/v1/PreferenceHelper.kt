/*
 * Stores typed preference values as encrypted strings in SharedPreferences files chosen by a group
 * name and a persistent flag. Before writing, every key is encrypted with the numeric key supplier
 * and every value with the hex supplier, and reads reverse both steps. Numbers and booleans are
 * saved in their toString form and parsed back on read, while byte arrays follow a parallel path.
 * SharedPreferences instances are opened once per group and flag, then cached. Encryption and
 * decryption failures become null rather than exceptions, and on reads a null falls through to the
 * caller's default.
 */
package com.dalrera.android.services.common.security.v1

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.dalrera.android.services.common.api.repository.VersionedPreferences
import com.dalrera.android.services.common.security.DalreraCrypto
import com.dalrera.android.services.common.security.KeyGenerator
import com.dalrera.android.services.common.security.PreferenceRepository
import org.slf4j.LoggerFactory

/**
 * PreferenceHelper instance, used to save a value in shared preferences
 * Note: Values will be stored encrypted
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PreferenceHelper @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(context: Context) : PreferenceRepository(context), VersionedPreferences {

    /**
     * Holds the application context so the cached SharedPreferences are opened from a context that
     * outlives the caller's.
     */
    private val applicationContext: Context = context.applicationContext

    /**
     * Looks up the encrypted form of key, then decrypts the stored value with the hex supplier. A
     * missing entry and a value that fails to decrypt both return defaultValue. The lookup only
     * finds the entry if encrypting the same key produces the same string it produced when the
     * value was written.
     */
    private fun getStringValue(tag: String, persistent: Boolean, key: String, defaultValue: String?): String? {
        val preferences = retrieveSharedPreferences(tag, persistent)
        val encryptedKey = encodeString(KeyGenerator.numericKeySupplier, key)
        val sharedValue = preferences.getString(encryptedKey, null)
        var decryptedValue: String? = null
        if (sharedValue != null) {
            decryptedValue = decodeStringValue(KeyGenerator.hexKeySupplier, sharedValue)
        }
        // An empty stored string decodes to "" rather than null, so "" is returned instead of the
        // default.
        return decryptedValue ?: defaultValue
    }

    /**
     * The persistent flag is the only difference from getStringOrNull: this method reads the
     * persistent file, and that one reads the non-persistent file.
     */
    override fun getStringOrEmpty(group: String, key: String, defaultValue: String?): String? {
        return getStringValue(tag = group, persistent = true, key = key, defaultValue = defaultValue)
    }

    override fun getStringOrNull(group: String, key: String, defaultValue: String?): String? {
        return getStringValue(tag = group, persistent = false, key = key, defaultValue = defaultValue)
    }

    private fun getIntValue(tag: String, persistent: Boolean, key: String, defaultValue: Int): Int {
        val stringValue = getStringValue(tag = tag, persistent = persistent, key = key, defaultValue = defaultValue.toString())
        // defaultValue is passed down as text, so a missing entry comes back as, for example, "5"
        // and parses to 5. A stored value that is not a valid integer makes toInt throw
        // NumberFormatException.
        return stringValue?.toInt() ?: defaultValue
    }

    override fun getIntWithDefault(group: String, key: String, defaultValue: Int): Int {
        return getIntValue(tag = group, persistent = true, key = key, defaultValue = defaultValue)
    }

    override fun getIntOrDefault(group: String, key: String, defaultValue: Int): Int {
        return getIntValue(tag = group, persistent = false, key = key, defaultValue = defaultValue)
    }

    /**
     * Reads the non-persistent file, while getBooleanOrDefault below reads the persistent one.
     * toBoolean returns true only for "true", ignoring case, so any other decrypted text gives
     * false rather than the default.
     */
    override fun getBooleanWithDefault(group: String, key: String, defaultValue: Boolean): Boolean {
        val stringValue = getStringValue(tag = group, persistent = false, key = key, defaultValue = defaultValue.toString())
        return stringValue?.toBoolean() ?: defaultValue
    }

    override fun getBooleanOrDefault(group: String, key: String, defaultValue: Boolean): Boolean {
        val stringValue = getStringValue(tag = group, persistent = true, key = key, defaultValue = defaultValue.toString())
        return stringValue?.toBoolean() ?: defaultValue
    }

    private fun getFloatValue(tag: String, persistent: Boolean, key: String, defaultValue: Float): Float {
        val stringValue = getStringValue(tag = tag, persistent = persistent, key = key, defaultValue = defaultValue.toString())
        // Like toLong below, toFloat throws NumberFormatException on text that does not parse.
        return stringValue?.toFloat() ?: defaultValue
    }

    override fun getFloatWithDefault(group: String, key: String, defaultValue: Float): Float {
        return getFloatValue(tag = group, persistent = true, key = key, defaultValue = defaultValue)
    }

    override fun getFloatOrDefault(group: String, key: String, defaultValue: Float): Float {
        return getFloatValue(tag = group, persistent = false, key = key, defaultValue = defaultValue)
    }

    private fun getLongValue(tag: String, persistent: Boolean, key: String, defaultValue: Long): Long {
        val stringValue = getStringValue(tag = tag, persistent = persistent, key = key, defaultValue = defaultValue.toString())
        return stringValue?.toLong() ?: defaultValue
    }

    override fun getLongWithDefault(group: String, key: String, defaultValue: Long): Long {
        return getLongValue(tag = group, persistent = true, key = key, defaultValue = defaultValue)
    }

    override fun getLongOrDefault(group: String, key: String, defaultValue: Long): Long {
        return getLongValue(tag = group, persistent = false, key = key, defaultValue = defaultValue)
    }

    /**
     * Writes unconditionally through putStringValue with apply, replacing any existing value for
     * the key in the persistent file.
     */
    override fun putStringIfAbsent(group: String, key: String, value: String?) {
        putStringValue(tag = group, persistent = true, key = key, value = value)
    }

    /**
     * Both the key and the value are encrypted before writing. A null value encrypts to null, and
     * passing null to Editor.putString removes the entry. commit writes synchronously before
     * returning, whereas apply queues the write.
     */
    private fun putStringValue(tag: String, persistent: Boolean, commit: Boolean = false, key: String, value: String?) {
        val preferences = retrieveSharedPreferences(tag, persistent = persistent)
        val editor = preferences.edit()
        val encryptedKey = encodeString(KeyGenerator.numericKeySupplier, key)
        editor.putString(encryptedKey, encodeString(KeyGenerator.hexKeySupplier, value))
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    /**
     * commit blocks until the write completes, so calls belong off the main thread, as the
     * WorkerThread annotation declares.
     */
    @WorkerThread
    override fun putSecureString(group: String, key: String, value: String?) {
        putStringValue(tag = group, persistent = true, commit = true, key = key, value = value)
    }

    override fun putNullableString(group: String, key: String, value: String?) {
        putStringValue(tag = group, persistent = false, key = key, value = value)
    }

    /**
     * Mirrors getStringValue but decrypts to bytes. Here an empty stored string yields null and so
     * the default, whereas the string path returns "".
     */
    private fun getBytesValue(tag: String, persistent: Boolean, key: String, defaultValue: ByteArray?): ByteArray? {
        val preferences = retrieveSharedPreferences(tag, persistent)
        val encryptedKey = encodeString(KeyGenerator.numericKeySupplier, key)
        val sharedValue = preferences.getString(encryptedKey, null)
        var decryptedValue: ByteArray? = null
        if (sharedValue != null) {
            decryptedValue = decodeBytesValue(KeyGenerator.hexKeySupplier, sharedValue)
        }
        return decryptedValue ?: defaultValue
    }

    /**
     * Encrypts the raw bytes directly with the hex supplier. An empty array is stored as "" and
     * reads back as the default rather than as an empty array. A null array removes the entry.
     */
    private fun putBytesValue(tag: String, persistent: Boolean, key: String, value: ByteArray?) {
        val editor = retrieveSharedPreferences(tag, persistent).edit()
        val encryptedKey = encodeString(KeyGenerator.numericKeySupplier, key)
        editor.putString(encryptedKey, bytesToStringValue(KeyGenerator.hexKeySupplier, value)).apply()
    }

    /**
     * Byte values are written to and read from the persistent file of the group.
     */
    override fun putBytes(group: String, key: String, value: ByteArray?) {
        putBytesValue(group, true, key, value)
    }

    override fun getBytesWithDefault(group: String, key: String, defaultValue: ByteArray?): ByteArray? {
        return getBytesValue(group, true, key, defaultValue)
    }

    /**
     * The value is stored as its decimal text. This private overload is told apart from the
     * override below by its parameter names and the extra persistent argument.
     */
    private fun putIntValue(tag: String, persistent: Boolean, key: String, value: Int) {
        putStringValue(tag = tag, persistent = persistent, key = key, value = value.toString())
    }

    override fun putIntValue(group: String, key: String, value: Int) {
        putIntValue(tag = group, persistent = true, key = key, value = value)
    }

    /**
     * Writes to the non-persistent file, which getIntOrDefault reads. A read must use the same
     * persistent flag as the write to find the value.
     */
    override fun putInt2(group: String, key: String, value: Int) {
        putIntValue(tag = group, persistent = false, key = key, value = value)
    }

    override fun putBoolean2(group: String, key: String, value: Boolean) {
        putBooleanValue(tag = group, persistent = true, key = key, value = value)
    }

    private fun putBooleanValue(tag: String, persistent: Boolean, key: String, value: Boolean) {
        putStringValue(tag = tag, persistent = persistent, key = key, value = value.toString())
    }

    override fun putFlag(group: String, key: String, value: Boolean) {
        putBooleanValue(tag = group, persistent = false, key = key, value = value)
    }

    override fun putFloatValue(group: String, key: String, value: Float) {
        putFloatValue(tag = group, persistent = true, key = key, value = value)
    }

    override fun putFloat2(group: String, key: String, value: Float) {
        putFloatValue(tag = group, persistent = false, key = key, value = value)
    }

    private fun putFloatValue(tag: String, persistent: Boolean, key: String, value: Float) {
        putStringValue(tag = tag, persistent = persistent, key = key, value = value.toString())
    }

    private fun putLongValue(tag: String, persistent: Boolean, key: String, value: Long) {
        putStringValue(tag = tag, persistent = persistent, key = key, value = value.toString())
    }

    override fun putLongValue(group: String, key: String, value: Long) {
        putLongValue(tag = group, persistent = true, key = key, value = value)
    }

    override fun putLong2(group: String, key: String, value: Long) {
        putLongValue(tag = group, persistent = false, key = key, value = value)
    }

    /**
     * Reports this implementation as the LEGACY version of VersionedPreferences.
     */
    override fun getVersion(): VersionedPreferences.ApiVersion {
        return VersionedPreferences.ApiVersion.LEGACY
    }

    /**
     * Decrypts every stored key with the numeric supplier. Keys that fail to decrypt are skipped,
     * so entries not written with this encryption are left out of the result.
     */
    override fun getAllKeys(group: String, persistent: Boolean): Set<String> {
        val result = HashSet<String>()
        val preferences = retrieveSharedPreferences(group, persistent = persistent)
        preferences.all.keys.forEach { encryptedKey ->
            val key = decodeStringValue(KeyGenerator.numericKeySupplier, encryptedKey)
            if (key != null) {
                result.add(key)
            }
        }

        return result
    }

    /**
     * Each key is encrypted the same way as on write so that it matches the stored name. Keys that
     * are not present are ignored by the editor.
     */
    @SuppressLint("ApplySharedPref")
    override fun removeKeysInternal(group: String, persistent: Boolean, commit: Boolean, vararg keys: String) {
        val preferences = retrieveSharedPreferences(group, persistent = persistent)
        val editor = preferences.edit()
        keys.forEach { key ->
            editor.remove(encodeString(KeyGenerator.numericKeySupplier, key))
        }
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    override fun toString(): String {
        return super.toString()
    }

    /**
     * Lazily created map from "group#persistent", for example "user#true", to the opened
     * SharedPreferences.
     */
    private val preferenceCache = lazy { HashMap<String, SharedPreferences>() }

    override fun retrieveSharedPreferences(group: String, persistent: Boolean): SharedPreferences {
        // The first call for a group and flag opens the file in MODE_PRIVATE and caches it, and
        // later calls return that same instance.
        var preferences = preferenceCache.value[formatKey(group, persistent)]
        if (preferences == null) {
            preferences = applicationContext.getSharedPreferences(buildPrefsName(group, persistent), Context.MODE_PRIVATE)
            preferenceCache.value[formatKey(group, persistent)] = preferences
        }
        return preferences
    }

    private fun buildPrefsName(tag: String, persistent: Boolean): String {
        // "user" with persistent true becomes "com.dalrera.android.user.persistent". An empty tag
        // with persistent false becomes "com.welvelia.android.prefs".
        var name = if (TextUtils.isEmpty(tag)) {
            DEFAULT_PREFS_NAME
        } else {
            "$PREFS_PREFIX$tag"
        }

        // The ".persistent" suffix is appended after either base name, so an empty tag with
        // persistent true gives "com.welvelia.android.prefs.persistent".
        if (persistent) {
            name += PREFS_SUFFIX
        }

        return name
    }

    companion object {

        private const val DEFAULT_PREFS_NAME = "com.welvelia.android.prefs"
        private const val PREFS_PREFIX = "com.dalrera.android."
        private const val PREFS_SUFFIX = ".persistent"

        private val LOG = LoggerFactory.getLogger(PreferenceHelper::class.java)

        private fun formatKey(tag: String, persistent: Boolean): String {
            return "$tag#$persistent"
        }

        /**
         * null stays null and "" stays "" without calling the cipher. Any exception thrown during
         * decryption becomes null, which callers treat as a missing value.
         */
        private fun decodeStringValue(seedProvider: DalreraCrypto.SeedGenerator, value: String?): String? {
            value ?: return null
            if (value.isEmpty()) {
                return ""
            }
            return try {
                DalreraCrypto.decryptString(seedProvider, value)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Unlike decodeStringValue, both null and "" return null here.
         */
        private fun decodeBytesValue(seedProvider: DalreraCrypto.SeedGenerator, value: String?): ByteArray? {
            if (value.isNullOrEmpty()) {
                return null
            }
            return try {
                DalreraCrypto.decryptBytesWithGenerator(seedProvider, value)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Encrypts the bytes as they are through encryptString. Null and empty arrays bypass the
         * cipher and return null and "" respectively. Any failure yields null, which removes the
         * entry on write.
         */
        private fun bytesToStringValue(seedProvider: DalreraCrypto.SeedGenerator, value: ByteArray?): String? {
            value ?: return null
            if (value.isEmpty()) {
                return ""
            }
            return try {
                DalreraCrypto.encryptString(seedProvider, value)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Encrypts the UTF-8 bytes of value and serves both preference keys (with the numeric
         * supplier) and values (with the hex supplier). An empty string passes through as "", so
         * an empty key is stored under the name "".
         */
        @VisibleForTesting
        fun encodeString(seedGenerator: DalreraCrypto.SeedGenerator, value: String?): String? {
            value ?: return null
            if (value.isEmpty()) {
                return ""
            }
            return try {
                DalreraCrypto.encryptString(seedGenerator, value.toByteArray(charset = Charsets.UTF_8))
            } catch (ex: Exception) {
                null
            }
        }
    }

}
