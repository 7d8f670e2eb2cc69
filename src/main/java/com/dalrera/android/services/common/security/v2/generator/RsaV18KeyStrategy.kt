/*
 * Implements CipherGenerator for an RSA key pair under one fixed alias: createParameterSpec
 * describes the pair to generate, and the factories return PKCS#1 v1.5 ciphers initialised for
 * encryption or decryption with a given key.
 */
package com.dalrera.android.services.common.security.v2.generator

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import androidx.annotation.RequiresApi
import java.math.BigInteger
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

internal class RsaV18KeyStrategy: CipherGenerator {

    // region ATTRIBUTES
    companion object {
        private const val transformation = "RSA/ECB/PKCS1Padding"
        /**
         * Returned for every option, so all callers of this strategy share one key pair.
         */
        private const val keyAlias = "key_alias_v18_common"
    }
    // endregion

    override fun getAlias(option: Int): String {
        return keyAlias
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    override fun createParameterSpec(context: Context, option: Int): AlgorithmParameterSpec {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // Validity runs from now to the same moment ten years later.
        end.add(Calendar.YEAR, 10)
        // The alias is also used as the certificate subject CN, and the serial number is fixed at
        // 1.
        return KeyPairGeneratorSpec.Builder(context)
            .setAlias(getAlias(option))
            .setSerialNumber(BigInteger.ONE)
            .setStartDate(start.time)
            .setEndDate(end.time)
            .setSubject(X500Principal("CN=${getAlias(option)}"))
            .build()
    }

    override fun createEncryptCipher(key: Key?): Cipher {
        return Cipher.getInstance(transformation).apply { init(Cipher.ENCRYPT_MODE, key) }
    }

    override fun createDecryptCipher(key: Key?): Cipher {
        return Cipher.getInstance(transformation).apply { init(Cipher.DECRYPT_MODE, key) }
    }

    /**
     * Returns an uninitialised cipher, so the caller must call init before use.
     */
    fun newCipher(): Cipher {
        return Cipher.getInstance(transformation)
    }
}
