/*
 * Writes entries into the stores that a GenericKeyValueStoreReaderImpl reads, using that reader's
 * cached SharedPreferences and key maps so that both sides share one set of entry names. Every put
 * method except putBytes turns its value into a string and passes it to putSecretData with a fixed
 * secured flag and a choice of commit or apply. Both write paths encrypt a plain key once with the
 * numeric key supplier and record it in the reader's key map. They encrypt the value with the hex
 * key supplier, matching how the reader decrypts names and values.
 */
package com.dalrera.android.services.common.security.v3.delegate

import android.annotation.SuppressLint
import com.dalrera.android.services.common.api.repository.PreferenceWriter
import com.dalrera.android.services.common.security.DalreraCrypto
import com.dalrera.android.services.common.security.KeyGenerator
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal abstract class GenericKeyValueStoreWriterImpl(private val genericKeyValueStoreReaderImpl: GenericKeyValueStoreReaderImpl) :
    PreferenceWriter {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(GenericKeyValueStoreWriterImpl::class.java)
    }

    /**
     * Delegates to the reader, so a writer reports the version of the store it writes into.
     */
    internal fun getStoreVersion(): GenericKeyValueStoreReaderImpl.StoreVersion {
        return getReader().getStoreVersion()
    }

    abstract fun encryptBytes(keySupplier: DalreraCrypto.SeedGenerator, content: ByteArray?): String?
    abstract fun encryptString(keySupplier: DalreraCrypto.SeedGenerator, content: String?): String?

    override fun putFlag(group: String, key: String, defaultValue: Boolean) {
        // Stored as "true" or "false" in the unsecured storage, with apply.
        putSecretData(group, false, false, key, defaultValue.toString())
    }

    @SuppressLint("ApplySharedPref")
    override fun putSecureString(group: String, key: String, content: String?) {
        // Secured storage with commit, so the entry is written before the call returns.
        putSecretData(group, true, true, key, content)
    }

    /**
     * Every write goes through the returned reader's preferences and key maps.
     */
    open fun getReader(): GenericKeyValueStoreReaderImpl {
        return this.genericKeyValueStoreReaderImpl
    }

    override fun putStringValue(group: String, key: String, value: String?) {
        // Writes the value under key and the current device id under key + "_dId" in the secured
        // storage; removeSet and deleteStrings remove such pairs together.
        putStringIfAbsent(group, key, value)
        putStringIfAbsent(group, "${key}_dId", getReader().deviceId)
    }

    override fun putNullableString(group: String, key: String, value: String?) {
        putSecretData(group, false, false, key, value)
    }

    override fun putBytes(group: String, key: String, content: ByteArray?) {
        putBytes(group, true, key, content)
    }

    override fun putLongValue(group: String, key: String, value: Long) {
        // Numbers become decimal strings before encryption, for example 42L becomes "42"; this one
        // goes to secured storage, and putLong2 goes to unsecured.
        putSecretData(group, true, false, key, value.toString())
    }

    override fun putLong2(group: String, key: String, value: Long) {
        putSecretData(group, false, false, key, value.toString())
    }

    override fun putFloatValue(group: String, key: String, value: Float) {
        putSecretData(group, true, false, key, value.toString())
    }

    override fun putFloat2(group: String, key: String, value: Float) {
        putSecretData(group, false, false, key, value.toString())
    }

    override fun putInt2(group: String, key: String, value: Int) {
        putSecretData(group, true, false, key, value.toString())
    }

    override fun putIntValue(group: String, key: String, value: Int) {
        putSecretData(group, false, false, key, value.toString())
    }

    override fun putStringIfAbsent(group: String, key: String, value: String?) {
        putSecretData(group, true, false, key, value)
    }

    override fun putBoolean2(group: String, key: String, value: Boolean) {
        putSecretData(group, true, false, key, value.toString())
    }

    open fun putSecretData(group: String, secured: Boolean, immediate: Boolean = false, key: String, content: String?) {
        // A known key reuses its stored name. Otherwise the key is encrypted with the numeric
        // supplier and, when that yields a name, cached in the reader's key map before the value
        // is written.
        val encodedKey = getReader().getKeyMap(group, secured)[key] ?: run {
            val encodedKey = encryptString(KeyGenerator.numericKeySupplier, key)
            encodedKey?.let {
                getReader().getKeyMap(group, secured).put(key, it)
            }
            encodedKey
        }

        // Uses the hex supplier, which is the same one getDecryptedString decrypts with.
        val encodedValue = encryptString(KeyGenerator.hexKeySupplier, content)

        // Inside the scope function, commit() and apply() are the editor's own methods, chosen by
        // immediate.
        getReader().getPreferences(group, secured).edit().putString(encodedKey, encodedValue).apply {
            if (immediate) {
                commit()
            } else {
                apply()
            }
        }
    }


    override fun toString(): String {
        return super.toString()
    }

    open fun putBytes(group: String, secured: Boolean, key: String, content: ByteArray?) {
        // Same key resolution as putSecretData.
        val encodedKey = getReader().getKeyMap(group, secured)[key] ?: run {
            val encodedKey = encryptString(KeyGenerator.numericKeySupplier, key)
            if (encodedKey != null) {
                getReader().getKeyMap(group, secured)[key] = encodedKey
            }
            encodedKey
        }

        val encodedValue = encryptBytes(KeyGenerator.hexKeySupplier, content)

        // Always written with apply.
        getReader().getPreferences(group, secured).edit().putString(encodedKey, encodedValue).apply()
    }

}
