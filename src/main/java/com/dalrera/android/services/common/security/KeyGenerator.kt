/*
 * Produces two fixed byte keys from character-code arithmetic and caches each one after it is
 * first built. It exposes both keys as raw arrays and as DalreraCrypto.SeedGenerator objects whose
 * generateSeed returns the cached array. PreferenceHelper uses the numeric supplier for preference
 * keys and the hex supplier for values.
 */
package com.dalrera.android.services.common.security

import kotlin.jvm.JvmStatic

internal object KeyGenerator {

    private var cachedNumericKey: ByteArray? = null

    private var cachedHexKey: ByteArray? = null

    @JvmStatic
    val numericKey: ByteArray
        get() = generateKey(numeric = true)

    @JvmStatic
    val hexKey: ByteArray
        get() = generateKey(numeric = false)

    /**
     * After the first build, every call to generateSeed returns the same cached array instance.
     * Any change a caller makes to that array is therefore seen by every later user of the key.
     */
    @JvmStatic
    @get:JvmName("numericKeySupplier")
    val numericKeySupplier: DalreraCrypto.SeedGenerator = object : DalreraCrypto.SeedGenerator {
        override fun generateSeed(): ByteArray = numericKey
    }

    @JvmStatic
    @get:JvmName("hexKeySupplier")
    val hexKeySupplier: DalreraCrypto.SeedGenerator = object : DalreraCrypto.SeedGenerator {
        override fun generateSeed(): ByteArray = hexKey
    }

    // Builds the key from character arithmetic on first use, then serves it from the cache
    private fun generateKey(numeric: Boolean): ByteArray {
        // Each cache answers only a request for its own kind. The takeIf keeps a cached numeric
        // key from being returned for a hex request, and the reverse.
        cachedNumericKey?.takeIf { numeric }?.let { return it }
        cachedHexKey?.takeIf { !numeric }?.let { return it }
        val chars = CharArray(17)
        for (i in 0 until 16) {
            chars[i] = if (numeric) {
                if (i <= 9) (57 - i).toChar() else ' '
            } else if (i <= 5) {
                (102 - i).toChar()
            } else {
                (63 - i).toChar()
            }
        }
        return if (numeric) {
            String(chars).trim { it <= ' ' }.toByteArray(Charsets.UTF_8).also { cachedNumericKey = it }
        } else {
            String(chars).trim { it <= ' ' }.toByteArray(Charsets.UTF_8).also { cachedHexKey = it }
        }
    }
}
