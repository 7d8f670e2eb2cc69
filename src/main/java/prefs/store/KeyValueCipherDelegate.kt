/*
 * Writer half of the encrypted key-value store: it hands a KeyValueStoreReaderImpl to the base
 * writer and turns strings or byte arrays into encrypted text. Both methods map null to null,
 * empty input to "", and any crypto exception to null.
 */
package prefs.store

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.dalrera.android.services.common.api.repository.PreferenceWriter
import com.dalrera.android.services.common.security.DalreraCrypto
import com.dalrera.android.services.common.security.v3.delegate.GenericKeyValueStoreWriterImpl
import org.slf4j.LoggerFactory

/**
 * @suppress
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class KeyValueCipherDelegate @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(
    keyValueStoreReaderImpl: KeyValueStoreReaderImpl,
) : GenericKeyValueStoreWriterImpl(keyValueStoreReaderImpl),
    PreferenceWriter {
    /**
     * @suppress
     */
    @VisibleForTesting
    override fun encryptString(
        seedGenerator: DalreraCrypto.SeedGenerator,
        string: String?,
    ): String? {
        // Empty input never reaches the cipher and is kept as "", which the reader's decryptString
        // returns unchanged as "".
        if (string == null) {
            return null
        } else if (string.isEmpty()) {
            return ""
        }
        return try {
            // Kotlin's toByteArray encodes as UTF-8, so a string goes through the same encrypt
            // call as its UTF-8 bytes would.
            DalreraCrypto.encryptString(seedGenerator, string.toByteArray())
        } catch (e: Exception) {
            null
        }
    }

    override fun encryptBytes(
        seedGenerator: DalreraCrypto.SeedGenerator,
        bytes: ByteArray?,
    ): String? {
        if (bytes == null) {
            return null
        } else if (bytes.isEmpty()) {
            // An empty array written as "" reads back as null, because the reader's decryptBytes
            // treats "" as absent.
            return ""
        }

        return try {
            DalreraCrypto.encryptString(seedGenerator, bytes)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(KeyValueCipherDelegate::class.java)
    }
}
