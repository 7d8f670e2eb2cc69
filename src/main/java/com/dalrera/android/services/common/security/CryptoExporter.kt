/*
 * Converts strings to and from a small stored format. With Type RAW the text passes through
 * unchanged. With Type JSON it becomes an object whose "v" field holds a level number and whose
 * "p" field holds the level's payload. Encryption packs a Type and a Level into one integer: the
 * tens digit is the type and the units digit is the level. Decrypting first tries that JSON
 * object; if parsing fails or a key is missing, the input is treated as hex-encoded AES ciphertext
 * keyed from the seed generator, and if that also fails it is returned as is. Callback2 reports
 * which Encryption was detected or used.
 */
package com.dalrera.android.services.common.security

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.LoggerFactory

class CryptoExporter constructor(
    private val defaultRawEncryption: Level = Level.LVL_0
) {

    companion object {
        private val LOG = LoggerFactory.getLogger(CryptoExporter::class.java)
        private const val VERSION_KEY = "v"
        private const val PAYLOAD_KEY = "p"

        /**
         * Empty input gives "" without calling the seed generator. Any failure in seeding, hex
         * decoding or AES gives null, so callers can tell a failed decrypt from an empty
         * plaintext.
         */
        fun decryptSafe(seedGenerator: DalreraCrypto.SeedGenerator, encrypted: String): String? {
            return try {
                if (encrypted.isEmpty()) "" else {
                    decryptString(
                        seedGenerator,
                        encrypted
                    )
                }
            } catch (e: Exception) {
                null
            }
        }

        @Throws(Exception::class)
        private fun decryptString(seedGenerator: DalreraCrypto.SeedGenerator, encryptedText: String?): String {
            val keySeed = seedGenerator.generateSeed()
            val encodedKey = expandKey(keySeed)
            // A null text becomes zero bytes. An empty seed makes expandKey return null, and
            // SecretKeySpec then throws, which reaches decryptSafe or decryptOrFallback as an
            // exception.
            val decodedBytes = encryptedText?.let { DalreraCrypto.hexToBytes(it) } ?: ByteArray(0)
            val decryptedBytes = aesDecrypt(encodedKey, decodedBytes)

            // Bytes are turned into a String with the platform default charset.
            return String(decryptedBytes)
        }

        @Throws(Exception::class)
        private fun aesDecrypt(encryptionKey: ByteArray?, encryptedText: ByteArray): ByteArray {
            val key = SecretKeySpec(encryptionKey, "AES")
            // The bare "AES" transformation uses the provider's default mode and padding, so the
            // ciphertext must have been written with the same defaults.
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, key)
            return cipher.doFinal(encryptedText)
        }

        // Repeats the seed bytes to fill a 16-byte AES key.
        private fun expandKey(dalreraKey: ByteArray?): ByteArray? {
            if (dalreraKey == null || dalreraKey.isEmpty()) {
                return null
            }
            val dalreraKeyLength = dalreraKey.size
            val keyLength = 16
            val aesKey = ByteArray(keyLength)
            // With a 5-byte seed abcde, the key is abcdeabcdeabcdea. A seed longer than 16 bytes
            // keeps only its first 16.
            for (i in 0 until keyLength) {
                aesKey[i] = dalreraKey[i % dalreraKeyLength]
            }

            return aesKey
        }
    }

    enum class Type {
        UNDEFINED,
        RAW,
        JSON;

        /**
         * JSON is 10, so adding a level 0..3 gives 10..13, and RAW gives 0..3.
         */
        val code get() = when (this) {
            UNDEFINED -> -1
            RAW -> 0
            JSON -> 10
        }

        companion object {
            private val LOGGER = LoggerFactory.getLogger(Type::class.java)
            fun fromCode(code: Int): Type? {
                return if (code == -1) {
                    UNDEFINED
                } else {
                    // Integer division picks the tens digit: 13 / 10 = 1 gives JSON, 3 / 10 = 0
                    // gives RAW, and 25 gives null. Negative codes other than -1, such as -5, also
                    // divide to 0 and map to RAW.
                    when (code / 10) {
                        0 -> RAW
                        1 -> JSON
                        else -> null

                    }
                }
            }

        }
    }

    enum class Level {
        LVL_0,
        LVL_1,
        LVL_2,
        LVL_3;

        val level get() = when(this){
            LVL_0 -> 0
            LVL_1 -> 1
            LVL_2 -> 2
            LVL_3 -> 3
        }

        companion object {
            private val LOGGER = LoggerFactory.getLogger(Level::class.java)
            /**
             * Any number outside 0..3 gives null.
             */
            fun fromLevel(level: Int): Level? {
                return when (level) {
                    0 -> LVL_0
                    1 -> LVL_1
                    2 -> LVL_2
                    3 -> LVL_3
                    else -> null
                }
            }
        }
    }

    data class Encryption(val type: Type = Type.UNDEFINED, val version: Level = Level.LVL_0) {

        val codeString get() = code.toString()

        /**
         * Encryption(JSON, LVL_2).code is 10 + 2 = 12, and the default Encryption() is -1 + 0 =
         * -1.
         */
        val code get() = type.code + version.level

        companion object {
            private val LOG = LoggerFactory.getLogger(Encryption::class.java)

            fun fromCode(code: Int): Encryption? {
                val type = Type.fromCode(code)
                // For 12: 12 / 10 = 1 gives JSON and 12 % 10 = 2 gives LVL_2. For -1, -1 % 10 is
                // -1, so fromLevel returns null and the whole result is null, even though
                // Type.fromCode maps -1 to UNDEFINED.
                val level = Level.fromLevel(code % 10)
                return if (type != null && level != null) Encryption(type, level) else null
            }
        }
    }

    /**
     * decrypt calls onResult once on every path that returns. onError is called only from
     * encryptToJson when a JSONException occurs.
     */
    interface Callback2 {
        fun onResult(encryption: Encryption, text: String?)
        fun onError(encryption: Encryption, exception: Exception)
    }

    fun decrypt(
        seedGenerator: DalreraCrypto.SeedGenerator,
        encryptedText: String?,
        dalreraEncryptor: DalreraEncryptor = DalreraEncryptor(),
        callback: Callback2? = null
    ): String? {
        // Null or empty input is reported as UNDEFINED and returns null, unlike decryptSafe, which
        // returns "" for empty input.
        return if (encryptedText == null || encryptedText.isEmpty()) {
            callback?.onResult(Encryption(Type.UNDEFINED), null)
            null
        } else {
            try {
                // Invalid JSON, a missing key, or a "v" value that is not an int all raise
                // JSONException and send the input to the non-JSON path.
                return decryptJson(seedGenerator, encryptedText, dalreraEncryptor, callback)
            } catch (e: JSONException) {
                return decryptOrFallback(seedGenerator, encryptedText, callback)
            }
        }
    }

    @Throws(JSONException::class)
    fun decryptJson(
        seedGenerator: DalreraCrypto.SeedGenerator,
        encrypted: String,
        encryptor: DalreraEncryptor,
        callback: Callback2? = null
    ): String? {
        val json = JSONObject(encrypted)
        if (!json.has(VERSION_KEY) || !json.has(PAYLOAD_KEY)) {
            // The message is never read; the exception only makes decrypt take the fallback path.
            throw JSONException("")
        }
        val encryption = Encryption(
            Type.JSON,
            Level.fromLevel(json.getInt(VERSION_KEY)) ?: Level.LVL_0
        )
        val encryptedString = json.getString(PAYLOAD_KEY)
        // The result can be null when the level is LVL_1 and decryptSafe fails.
        val text = encryptor.decryptByLevel(encryption, seedGenerator, encryptedString)
        callback?.onResult(encryption, text)
        return text
    }

    private fun decryptOrFallback(
        seedGenerator: DalreraCrypto.SeedGenerator,
        encryptedText: String,
        callback: Callback2? = null
    ): String? {
        var encryption: Encryption
        // text starts as the input, so a failed AES decrypt returns the input unchanged and tags
        // it RAW LVL_0. Success tags it RAW LVL_1.
        var text: String? = encryptedText
        try {
            text = decryptString(seedGenerator, encryptedText)
            encryption = Encryption(Type.RAW, Level.LVL_1)
        } catch (e: Exception) {
            encryption = Encryption(Type.RAW, Level.LVL_0)
        }
        callback?.onResult(encryption, text)
        return text
    }

    fun encrypt(
        seedGenerator: DalreraCrypto.SeedGenerator,
        value: String,
        encryption: Encryption,
        dalreraEncryptor: DalreraEncryptor = DalreraEncryptor(),
        callback: Callback2? = null
    ): String {
        // RAW and UNDEFINED return the value unchanged, and the callback is not called on those
        // paths.
        return when (encryption.type) {
            Type.RAW -> passThrough(value, encryption)
            Type.JSON -> encryptToJson(seedGenerator, value, encryption, dalreraEncryptor, callback)
            else -> passThrough(value, encryption)
        }

    }

    fun encryptToJson(
        seedGenerator: DalreraCrypto.SeedGenerator,
        value: String,
        encryption: Encryption,
        encryptor: DalreraEncryptor,
        callback: Callback2? = null
    ): String {
        val json = JSONObject()

        try {
            // The stored level is the upgraded one, and encryptByLevel upgrades in the same way,
            // so "v" and the payload agree. For example, a request for (JSON, LVL_1) is written as
            // {"v":3,"p":<level 3 output>}.
            json.put(VERSION_KEY, encryptor.upgradeLevel(encryption).version.level)
            val payloadEncrypted = encryptor.encryptByLevel(encryption, seedGenerator, value)
            // If the payload is null, the object carries only "v", and decrypt would then treat
            // the string as non-JSON.
            if (payloadEncrypted != null) {
                json.put(PAYLOAD_KEY, payloadEncrypted)
            }
        } catch (e: JSONException) {
            // After an error, whatever was already put into the object is still returned.
            callback?.onError(encryptor.upgradeLevel(encryption), e)
        }
        return json.toString()
    }

    private fun passThrough(
        decryptedText: String,
        encryption: Encryption
    ): String {
        return decryptedText
    }

    open class DalreraEncryptor {
        open fun encryptByLevel(
            encryption: Encryption,
            seedGenerator: DalreraCrypto.SeedGenerator,
            value: String
        ): String? {
            val newEncryption = upgradeLevel(encryption)
            // The level is upgraded before dispatch, so LVL_1 reaches the null branch only if an
            // override of upgradeLevel leaves it in place.
            return when (newEncryption.version) {
                Level.LVL_3 -> encryptLevel3(seedGenerator, value)
                Level.LVL_2 -> encryptLevel2(seedGenerator, value)
                Level.LVL_0 -> value
                else -> null
            }

        }

        // Raw AES (LVL_1) content is written back with LVL_3 encryption.
        open fun upgradeLevel(encryption: Encryption): Encryption {
            return when (encryption.version) {
                Level.LVL_1 -> Encryption(encryption.type, Level.LVL_3)
                else -> encryption
            }
        }

        open fun decryptByLevel(
            encryption: Encryption,
            seedGenerator: DalreraCrypto.SeedGenerator,
            value: String
        ): String? {
            return when (encryption.version) {
                Level.LVL_3 -> decryptLevel3(seedGenerator, value)
                Level.LVL_2 -> decryptLevel2(seedGenerator, value)
                Level.LVL_0 -> value
                // LVL_1 payloads go through the companion's AES path, and the result is null if
                // that fails.
                Level.LVL_1 -> CryptoExporter.decryptSafe(seedGenerator, value)
            }
        }

        private fun encryptLevel3(seedGenerator: DalreraCrypto.SeedGenerator, decryptedText: String?): String? {
            // Null and empty input are returned without calling DalreraCrypto.
            return if (decryptedText == null) {
                null
            } else if (decryptedText.isEmpty()) {
                ""
            } else {
                // If DalreraCrypto throws, the plaintext itself is returned, so the output can
                // carry a level number while its payload is plaintext.
                try {
                    DalreraCrypto.encryptText(seedGenerator, decryptedText.toByteArray())
                } catch (e: Exception) {
                    decryptedText
                }
            }
        }

        private fun encryptLevel2(seedGenerator: DalreraCrypto.SeedGenerator, decryptedText: String?): String? {
            return if (decryptedText == null) {
                null
            } else if (decryptedText.isEmpty()) {
                ""
            } else {
                // This follows the same null, empty and exception rules as encryptLevel3, but
                // calls DalreraCrypto.encryptString.
                try {
                    DalreraCrypto.encryptString(seedGenerator, decryptedText.toByteArray())
                } catch (e: Exception) {
                    decryptedText
                }
            }
        }

        private fun decryptLevel3(seedGenerator: DalreraCrypto.SeedGenerator, encryptedText: String?): String? {
            return if (encryptedText == null) {
                null
            } else if (encryptedText.isEmpty()) {
                ""
            } else {
                // If DalreraCrypto throws, the ciphertext itself is returned as the result instead
                // of null.
                try {
                    DalreraCrypto.decryptText(seedGenerator, encryptedText)
                } catch (e: Exception) {
                    encryptedText
                }
            }
        }

        private fun decryptLevel2(seedGenerator: DalreraCrypto.SeedGenerator, encryptedText: String?): String? {
            return if (encryptedText == null) {
                null
            } else if (encryptedText.isEmpty()) {
                ""
            } else {
                // This mirrors decryptLevel3: null stays null, "" stays "", and a failure returns
                // the input unchanged.
                try {
                    DalreraCrypto.decryptString(seedGenerator, encryptedText)
                } catch (e: Exception) {
                    encryptedText
                }
            }
        }
    }
}
