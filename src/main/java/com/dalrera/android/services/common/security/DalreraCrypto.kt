package com.dalrera.android.services.common.security

import androidx.annotation.RestrictTo
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Simple wrapper to encrypt and decrypt data with client seeds
 */
object DalreraCrypto {

    private const val BLOCK_SIZE = 16

    private val LOG: Logger = LoggerFactory.getLogger(DalreraCrypto::class.java)

    /**
     * Default value used as IV by the seed generator based methods
     */
    private fun createDefaultSeed(): ByteArray {
        val seed = ByteArray(BLOCK_SIZE)
        for (i in seed.indices) {
            seed[i] = (117 - 2 * i).toByte()
        }
        return seed
    }

    /**
     * An object able to provide a seed used to encrypt and decrypt data
     */
    interface SeedGenerator {

        /**
         * @return the seed used to derive the key
         */
        fun generateSeed(): ByteArray;
    }

    /**
     * Decrypt data using encryption and a seed.
     *
     * @param key Key used to decrypt the data (use seed method to retrieve this key)
     * @param data Byte array to decrypt AES 128 (block-size 16 bytes)
     * @param iv Initialization vector
     */
    private fun decrypt(key: ByteArray?, data: ByteArray?, iv: ByteArray): ByteArray {
        return SecretKeySpec(key, "AES").let {
            Cipher.getInstance("AES/CTR/NoPadding").run {
                init(Cipher.DECRYPT_MODE, it, IvParameterSpec(iv))
                doFinal(data)
            }
        }
    }

    /**
     * Encrypt data using encryption and a seed.
     *
     * @param iv Initialization vector
     * @param key Key used to encrypt the data (use seed method to retrieve this key)
     * @param data Byte array to encrypt AES 128 (block-size 16 bytes)
     */
    private fun encrypt(key: ByteArray?, data: ByteArray, iv: ByteArray): ByteArray {
        return SecretKeySpec(key, "AES").let {
            Cipher.getInstance("AES/CTR/NoPadding").run {
                init(Cipher.ENCRYPT_MODE, it, IvParameterSpec(iv))
                doFinal(data)
            }
        }
    }

    /**
     * AES 128 requires 128 bits keys (16 bytes)
     * @param key Key that we ensure is a key of length 16 bytes (repeat array if necessary)
     * @return Key of length 16 bytes
     */
    private fun expandKey(key: ByteArray?): ByteArray? {
        if ((key?.size ?: 0) == 0) {
            return null
        }

        return ByteArray(BLOCK_SIZE).apply {
            for (i in 0 until BLOCK_SIZE) {
                this[i] = key!![i % key.size]
            }
        }
    }

    private fun decryptPayload(key: ByteArray, iv: ByteArray, s: String?): String =
            decryptToBytes(key, iv, s).let { String(it, 0, it.size) }

    private fun decryptToBytes(key: ByteArray, iv: ByteArray, s: String?): ByteArray =
            decrypt(expandKey(key), hexToBytes(s), iv)

    private fun encryptToString(key: ByteArray?, iv: ByteArray, cleartext: ByteArray): String =
            toHexString(encrypt(expandKey(key), cleartext, iv))

    /**
     * In order to transform keys in string into bytes
     *
     * @param s Key as string
     * @return Key as bytes
     */
    @JvmStatic
    fun hexToBytes(s: String?): ByteArray? {
        return (if (s?.isNotEmpty() == true) s else null)?.let {
            val len = it.length / 2
            val data = ByteArray(len)
            for (i in 0 until len) {
                data[i] = Integer.valueOf(it.substring(i * 2, i * 2 + 2), 16).toByte()
            }
            data
        }
    }

    /**
     * We ensure we received at least the amount of characters required to decrypt data.
     * The last 32 chars represent the IV (16 bytes -> 32 string)
     *
     * @param seedGenerator Object generating the seed
     * @param s String containing encrypted data and the IV converted to string in the end
     * @return The decrypted data
     */
    fun decryptText(seedGenerator: SeedGenerator, s: String?): String =
            decryptTextWithSeed(seedGenerator.generateSeed(), s)

    /**
     * We ensure we received at least the amount of characters required to decrypt data.
     * The last 32 chars represent the IV (16 bytes -> 32 string)
     *
     * @param seedGenerator Object generating the seed
     * @param s String containing encrypted data and the IV converted to string in the end
     * @return The decrypted data
     */
    fun decryptBytes(seedGenerator: SeedGenerator, s: String?): ByteArray =
            decryptBytesWithSeed(seedGenerator.generateSeed(), s)

    fun encryptText(seedGenerator: SeedGenerator, cleartext: ByteArray): String =
            encryptTextWithSeed(seedGenerator.generateSeed(), cleartext)

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun decryptString(seedGenerator: SeedGenerator, s: String?): String =
            decryptPayload(seedGenerator.generateSeed(), createDefaultSeed(), s)

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun decryptBytesWithGenerator(seedGenerator: SeedGenerator, s: String?): ByteArray =
            decryptToBytes(seedGenerator.generateSeed(), createDefaultSeed(), s)

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun encryptString(seedGenerator: SeedGenerator, cleartext: ByteArray): String =
            encryptToString(seedGenerator.generateSeed(), createDefaultSeed(), cleartext)

    /**
     * We ensure we received at least the amount of characters required to decrypt data.
     * The last 32 chars represent the IV (16 bytes -> 32 string)
     *
     * @param seed Seed to generate keys used to encrypt or decrypt data
     * @param s String containing encrypted data and the IV converted to string in the end
     * @return The decrypted data
     */
    @JvmStatic
    fun decryptTextWithSeed(seed: ByteArray, s: String?): String {
        if (s == null || s.length < 32) {
            throw IllegalArgumentException()
        }

        if (s.length == 32) {
            return ""
        }

        return decryptPayload(seed, hexToBytes(s.substring(s.length - 32)) ?: byteArrayOf(), s.substring(0, s.length - 32))
    }

    /**
     * We ensure we received at least the amount of characters required to decrypt data.
     * The last 32 chars represent the IV (16 bytes -> 32 string)
     *
     * @param seed Seed to generate keys used to encrypt or decrypt data
     * @param s String containing encrypted data and the IV converted to string in the end
     * @return The decrypted data
     */
    @JvmStatic
    fun decryptBytesWithSeed(seed: ByteArray, s: String?): ByteArray {
        if (s == null || s.length < 32) {
            throw IllegalArgumentException()
        }

        if (s.length == 32) {
            return byteArrayOf()
        }

        return decryptToBytes(seed, hexToBytes(s.substring(s.length - 32)) ?: byteArrayOf(), s.substring(0, s.length - 32))
    }

    /**
     * Encrypt text/string (require the seed the encrypt and decrypt)
     *
     * @param seed Seed to generate keys used to encrypt or decrypt data
     * @param cleartext Data to encrypt (string converted to byte array)
     * @return encrypted data as hex string followed by the random IV as hex string
     */
    @JvmStatic
    fun encryptTextWithSeed(seed: ByteArray, cleartext: ByteArray): String {
        val iv = ByteArray(BLOCK_SIZE)
        SecureRandom().nextBytes(iv)
        return encryptToString(seed, iv, cleartext) + toHexString(iv)
    }

    /**
     * In order to transform key in bytes into strings
     *
     * @param bytes Key as bytes
     * @return Key as string
     */
    @JvmStatic fun toHexString(bytes: ByteArray?): String =
            bytes?.joinToString("", transform = ::toHexByte)?.uppercase() ?: ""

    private fun toHexByte(it: Byte): CharSequence = String.format("%02x", it)
}
