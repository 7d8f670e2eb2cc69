/*
 * Reads typed values from the encrypted key-value store. Each getter fetches text through the
 * inherited getDecryptedString or getDecryptedBytes, passing true or false as the second argument,
 * then parses that text into the requested type. getStorageName maps a group to a storage name,
 * and decryptString and decryptBytes turn stored text back, yielding null or "" for null, empty or
 * undecryptable input.
 */
package prefs.store

import android.content.Context
import android.text.TextUtils
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.api.repository.PreferenceReader
import com.dalrera.android.services.common.security.DalreraCrypto
import com.dalrera.android.services.common.security.v3.delegate.GenericKeyValueStoreReaderImpl
import org.slf4j.LoggerFactory

/**
 * @suppress
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal open class KeyValueStoreReaderImpl @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(context: Context) :
    GenericKeyValueStoreReaderImpl(context),
    PreferenceReader {
    /**
     * Only the application context is kept, so the reader holds no Activity or other short-lived
     * context.
     */
    private val appContext: Context = context.applicationContext

    /**
     * @suppress
     */
    override fun getStoreVersion(): StoreVersion {
        // Reports V1 unconditionally.
        return StoreVersion.V1
    }

    /**
     * @suppress
     */
    override fun getStringOrEmpty(
        group: String,
        key: String,
        defaultValue: String?,
    ): String? {
        // The OrEmpty and WithDefault getters pass true as the second argument; the OrNull,
        // OrDefault and plain getters pass false. That flag is the only difference within each
        // pair.
        return getDecryptedString(
            group,
            true,
            key,
            defaultValue,
        )
    }

    /**
     * @suppress
     */
    override fun getStringOrNull(
        group: String,
        key: String,
        defaultValue: String?,
    ): String? {
        return getDecryptedString(group, false, key, defaultValue)
    }

    /**
     * @suppress
     */
    override fun getString(
        group: String,
        key: String,
    ): String? {
        return getDecryptedString(group, false, key, null)
    }

    /**
     * @suppress
     */
    override fun getIntWithDefault(
        group: String,
        key: String,
        defaultValue: Int,
    ): Int {
        // The default goes in as text and parses back if returned, e.g. 42 → "42" → 42. Stored
        // text that is not a valid integer makes toInt throw NumberFormatException; only a null
        // result falls back to defaultValue.
        return getDecryptedString(group, true, key, defaultValue.toString())?.toInt() ?: defaultValue
    }

    /**
     * @suppress
     */
    override fun getIntOrDefault(
        group: String,
        key: String,
        defaultValue: Int,
    ): Int {
        return getDecryptedString(group, false, key, defaultValue.toString())?.toInt() ?: defaultValue
    }

    /**
     * @suppress
     */
    override fun getFloatWithDefault(
        group: String,
        key: String,
        defaultValue: Float,
    ): Float {
        // Float.toString round-trips, e.g. 1.5f → "1.5" → 1.5f; non-numeric text throws
        // NumberFormatException.
        return getDecryptedString(group, true, key, defaultValue.toString())?.toFloat() ?: defaultValue
    }

    /**
     * @suppress
     */
    override fun getFloatOrDefault(
        group: String,
        key: String,
        defaultValue: Float,
    ): Float {
        return getDecryptedString(group, false, key, defaultValue.toString())?.toFloat() ?: defaultValue
    }

    /**
     * @suppress
     */
    override fun getLongWithDefault(
        group: String,
        key: String,
        defaultValue: Long,
    ): Long {
        return getDecryptedString(group, true, key, defaultValue.toString())?.toLong() ?: defaultValue
    }

    /**
     * @suppress
     */
    override fun getLongOrDefault(
        group: String,
        key: String,
        defaultValue: Long,
    ): Long {
        return getDecryptedString(group, false, key, defaultValue.toString())?.toLong() ?: defaultValue
    }

    /**
     * @suppress
     */
    override fun getBooleanWithDefault(
        group: String,
        key: String,
        defaultValue: Boolean,
    ): Boolean {
        // toBoolean never throws: only "true", in any letter case, gives true, so stored text such
        // as "yes" or "1" reads as false.
        return getDecryptedString(group, true, key, defaultValue.toString())?.toBoolean() ?: defaultValue
    }

    /**
     * @suppress
     */
    override fun getBooleanOrDefault(
        group: String,
        key: String,
        defaultValue: Boolean,
    ): Boolean {
        return getDecryptedString(group, false, key, defaultValue.toString())?.toBoolean() ?: defaultValue
    }

    /**
     * @suppress
     */
    override fun getBytesWithDefault(
        group: String,
        key: String,
        defaultValue: ByteArray?,
    ): ByteArray? {
        // The only byte getter; it uses getDecryptedBytes with the true flag and does no text
        // parsing.
        return getDecryptedBytes(group, true, key, defaultValue)
    }

    override fun getStorageName(
        group: String,
        persistent: Boolean,
    ): String {
        // TextUtils.isEmpty sends an empty group to PREFS_PACKAGE, and any other group gets
        // DALRERA_PREFIX in front. E.g. group "user" with persistent true yields DALRERA_PREFIX +
        // "user.persistent", and "" with false yields PREFS_PACKAGE alone.
        val groupToUse = if (TextUtils.isEmpty(group)) PREFS_PACKAGE else "${DALRERA_PREFIX}$group"
        if (persistent) {
            return groupToUse + PERSISTENT_SUFFIX
        } else {
            return groupToUse
        }
    }

    override fun decryptString(
        seedGenerator: DalreraCrypto.SeedGenerator,
        string: String?,
    ): String? {
        // Null and "" come back unchanged without decryption, and any decryption exception becomes
        // null, so callers cannot tell undecryptable data from a stored null.
        if (string == null) {
            return null
        } else if (string.isEmpty()) {
            return ""
        }
        return try {
            DalreraCrypto.decryptString(seedGenerator, string)
        } catch (e: Exception) {
            null
        }
    }

    override fun decryptBytes(
        seedGenerator: DalreraCrypto.SeedGenerator,
        bytesString: String?,
    ): ByteArray? {
        // Unlike decryptString, empty text gives null rather than an empty array.
        if (bytesString == null || bytesString.isEmpty()) {
            return null
        }
        return try {
            DalreraCrypto.decryptBytesWithGenerator(seedGenerator, bytesString)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Open so a subclass can supply a different context; by default it returns the application
     * context.
     */
    open fun getContext(): Context {
        return appContext
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(KeyValueStoreReaderImpl::class.java)

        private const val PREFS_PACKAGE = "com.welvelia.android.prefs"

        private const val DALRERA_PREFIX = "com.dalrera.android."

        private const val PERSISTENT_SUFFIX = ".persistent"
    }
}
