/*
 * Implements CipherGenerator for RSA keys under two aliases chosen by option. createParameterSpec
 * describes a pair limited to OAEP encryption and decryption, and both cipher factories init with
 * identical explicit OAEP parameters, so data encrypted by one cipher decrypts with the other.
 */
package com.dalrera.android.services.common.security.v2.generator

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

internal class RsaV23KeyStrategy: CipherGenerator {

    // region ATTRIBUTES
    companion object {
        private const val transformation = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
        private const val commonKeyAlias = "key_alias_v23_common"
        private const val loginKeyAlias = "key_alias_v23_login"
    }
    // endregion

    override fun getAlias(option: Int): String {
        // Option 0 selects the common key and 1 the login key; any other value falls back to the
        // common key, so option 5 yields key_alias_v23_common.
        return when (option) {
            0 -> commonKeyAlias
            1 -> loginKeyAlias
            else -> commonKeyAlias
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun createParameterSpec(context: Context, option: Int): AlgorithmParameterSpec {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        end.add(Calendar.YEAR, 10)

        // Authorises the key for encryption and decryption with OAEP padding and SHA-256 or
        // SHA-512 digests only, valid from now for ten years.
        return KeyGenParameterSpec.Builder(getAlias(option), KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            .setKeyValidityStart(start.time)
            .setKeyValidityEnd(end.time)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            .build()
    }

    override fun createEncryptCipher(key: Key?): Cipher {
        // Sets SHA-256 as the OAEP digest and SHA-1 for MGF1 explicitly instead of leaving them to
        // provider defaults; decryption must use the same values.
        val oaepSpec = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT)
        return Cipher.getInstance(transformation).apply { init(Cipher.ENCRYPT_MODE, key, oaepSpec) }
    }

    override fun createDecryptCipher(key: Key?): Cipher {
        val oaepSpec = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT)
        return Cipher.getInstance(transformation).apply { init(Cipher.DECRYPT_MODE, key, oaepSpec) }
    }
}
