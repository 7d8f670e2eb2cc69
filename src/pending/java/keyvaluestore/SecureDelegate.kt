/*
 * Provides string and byte encryption as overrides of GenericKeyValueStoreWriterImpl, which is
 * built over a KeyValueStoreReaderImpl. Both methods follow the same rules: null input returns
 * null, and empty input returns an empty string without calling Crypto. Any exception thrown
 * during encryption is caught, so the result is null instead of an error.
 */
package keyvaluestore

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.dalrera.android.services.common.api.repository.PreferenceWriter
import com.dalrera.android.services.common.security.Crypto
import com.dalrera.android.services.common.security.Crypto.SeedGenerator
import com.dalrera.android.services.common.security.v3.delegate.GenericKeyValueStoreWriterImpl
import org.slf4j.LoggerFactory

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SecureDelegate @RestrictTo(RestrictTo.Scope.LIBRARY) internal constructor(
    keyValueStoreReaderImpl: KeyValueStoreReaderImpl
) : GenericKeyValueStoreWriterImpl(keyValueStoreReaderImpl), PreferenceWriter {

    companion object {
        private val LOG = LoggerFactory.getLogger(SecureDelegate::class.java)
    }

    @VisibleForTesting
    override fun encryptString(seedGenerator: SeedGenerator, value: String?): String? {
        if (value == null) {
            return null
        } else if (value.isEmpty()) {
            return ""
        }
        return try {
            // Kotlin's toByteArray encodes the string as UTF-8 before encryption.
            Crypto.encryptText(seedGenerator, value.toByteArray())
        } catch (e: Exception) {
            // Any encryption failure is absorbed here and yields null.
            null
        }
    }

    override fun encryptBytes(seedGenerator: SeedGenerator, value: ByteArray?): String? {
        if (value == null) {
            return null
        } else if (value.isEmpty()) {
            return ""
        }
        return try {
            // Raw bytes go through the same encryptText call as strings, so both produce the same
            // text form.
            Crypto.encryptText(seedGenerator, value)
        } catch (e: Exception) {
            null
        }
    }
}
