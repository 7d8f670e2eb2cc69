package com.dalrera.android.services.common.security.v2.generator

import java.security.KeyPairGenerator
import org.junit.Assert.assertEquals
import org.junit.Test

/** Each key strategy's encryption cipher takes the public key and its decryption cipher reads the result back with the private key. */
class KeyStrategyCipherTest {

    private val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    private fun roundTrip(strategy: CipherGenerator) = String(
        strategy.createDecryptCipher(pair.private).doFinal(strategy.createEncryptCipher(pair.public).doFinal("token-42".toByteArray()))
    )

    @Test
    fun v18EncryptsWithThePublicKey() {
        assertEquals("token-42", roundTrip(RsaV18KeyStrategy()))
    }

    @Test
    fun v23EncryptsWithThePublicKey() {
        assertEquals("token-42", roundTrip(RsaV23KeyStrategy()))
    }
}
