package keyvaluestore

import android.content.Context
import android.text.TextUtils
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.api.repository.PreferenceReader
import com.dalrera.android.services.common.security.Crypto
import com.dalrera.android.services.common.security.Crypto.SeedGenerator
import com.dalrera.android.services.common.security.v3.delegate.GenericKeyValueStoreReaderImpl
import org.slf4j.LoggerFactory

/**
 * Key value store implementation - Reader
 *
 * It is a basic wrapper to Shared preference to add encryption to value
 *
 *
 * This implementation is for Shared preference
 *
 *
 * Values are stored by group; an empty group uses a default storage.
 *
 * @param context Android context
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class KeyValueStoreReaderImpl @RestrictTo(RestrictTo.Scope.LIBRARY)internal constructor(context: Context):
    GenericKeyValueStoreReaderImpl(context),
    PreferenceReader {

    companion object {

        private val LOG = LoggerFactory.getLogger(KeyValueStoreReaderImpl::class.java)

        /** Prefix for all shared pref file use by this key value store  */
        private const val PREFIX = "com.dalrera.android.v2."

        /** Suffix for persisent storage  */
        private const val PERSISTENT_SUFFIX = ".persistent"

        /** Name of the used Shared preference, used when group name is empty  */
        private const val DEFAULT_GROUP = PREFIX + "default"
    }

    override val storeVersion: StoreVersion
        get() = StoreVersion.V2

    /**
     * Only the application context is kept, so an Activity passed in is not retained.
     */
    private val context: Context = context.applicationContext

    /**
     * Storage names are built like this: group "" with persistent gives
     * "com.dalrera.android.v2.default.persistent". Group "auth" without persistent gives
     * "com.dalrera.android.v2.auth". A null or empty group both map to the default name.
     */
    override fun getStorageName(group: String, persistent: Boolean): String {
        return (if (TextUtils.isEmpty(group)) DEFAULT_GROUP else PREFIX + group) +
                if (persistent) PERSISTENT_SUFFIX else ""
    }

    override fun getPersistentInt(group: String, key: String, defaultValue: Int): Int {
        // The default goes in as text, so a missing value parses back to itself. A stored value
        // that is not a number makes toInt throw NumberFormatException. The elvis fallback applies
        // only when null comes back.
        return getDecryptedString(group, true, key, defaultValue.toString())?.toInt() ?: defaultValue
    }

    override fun getBoolean(group: String, key: String, defaultValue: Boolean): Boolean {
        // toBoolean never throws: any text other than "true" (case-insensitive) gives false.
        return getDecryptedString(group, false, key, defaultValue.toString())?.toBoolean() ?: defaultValue
    }

    override fun getPersistentBytes(group: String, key: String, defaultValue: ByteArray?): ByteArray? {
        return getDecryptedBytes(group, true, key, defaultValue)
    }

    override fun getPersistentString(group: String, key: String, defaultValue: String?): String? {
        return getDecryptedString(group, true, key, defaultValue)
    }

    override fun getPersistentLong(group: String, key: String, defaultValue: Long): Long {
        return getDecryptedString(group, true, key, defaultValue.toString())?.toLong() ?: defaultValue
    }

    override fun getPersistentFloat(group: String, key: String, defaultValue: Float): Float {
        return getDecryptedString(group, true, key, defaultValue.toString())?.toFloat() ?: defaultValue
    }

    override fun getString(group: String, key: String): String? {
        return getDecryptedString(group, false, key, null)
    }

    override fun getStringOrDefault(group: String, key: String, defaultValue: String?): String? {
        return getDecryptedString(group, false, key, defaultValue)
    }

    override fun getFloat(group: String, key: String, defaultValue: Float): Float {
        return getDecryptedString(group, false, key, defaultValue.toString())?.toFloat() ?: defaultValue
    }

    override fun getLong(group: String, key: String, defaultValue: Long): Long {
        return getDecryptedString(group, false, key, defaultValue.toString())?.toLong() ?: defaultValue
    }

    override fun getInt(group: String, key: String, defaultValue: Int): Int {
        return getDecryptedString(group, false, key, defaultValue.toString())?.toInt() ?: defaultValue
    }

    override fun getPersistentBoolean(group: String, key: String, defaultValue: Boolean): Boolean {
        return getDecryptedString(group, true, key, defaultValue.toString())?.toBoolean() ?: defaultValue
    }

    /**
     * Null stays null and an empty string stays empty, without decrypting. Any decryption failure
     * is swallowed and reads as null, so the callers fall back to their default.
     */
    override fun decryptString(seedGenerator: SeedGenerator, value: String?): String? {
        if (value == null) {
            return null
        } else if (value.isEmpty()) {
            return ""
        }
        return try {
            Crypto.decryptText(seedGenerator, value)
        } catch (e: Exception) {
            null
        }
    }

    override fun decryptBytes(seedGenerator: SeedGenerator, value: String?): ByteArray? {
        // Unlike decryptString, an empty stored string reads as null here, not as an empty result.
        if (value == null || value.isEmpty()) {
            return null
        }
        return try {
            Crypto.decryptBytes(seedGenerator, value)
        } catch (e: Exception) {
            null
        }
    }

    open fun getContext(): Context = context


}
