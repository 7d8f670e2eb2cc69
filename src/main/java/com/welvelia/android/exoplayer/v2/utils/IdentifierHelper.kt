package com.welvelia.android.exoplayer.v2.utils

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Identifier helpers for the player:
 *  - GAID (Google Advertising ID) via [getAdvertisingId] — blocking, call on IO thread
 *  - MSISDN hashed with SHA-256 via [hashMsisdn]
 */
internal object IdentifierHelper {

    private const val EMPTY_ID = ""

    /** Fallback identifier when hashing is not available */
    const val FALLBACK_ID = "anonymous"

    private val LOG: Logger = LoggerFactory.getLogger(IdentifierHelper::class.java)

    /**
     * Returns the Google Advertising ID (GAID) for this device.
     *
     * Returns an empty string when:
     *  - "Limit ad tracking" is enabled by the user
     *  - The lookup throws any exception
     *
     * **Blocking** — must be called on a background/IO thread.
     */
    @WorkerThread
    fun getAdvertisingId(context: Context): String? {
        return try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // Limited ad tracking returns the same empty string as a failure, so callers cannot
            // tell the two apart.
            if (info.isLimitAdTrackingEnabled) EMPTY_ID else info.id
        } catch (e: Exception) {
            EMPTY_ID
        }
    }

    /**
     * Lower-cases the value and hashes it with SHA-256 into a lowercase hex string.
     *
     * Returns [FALLBACK_ID] if SHA-256 is not supported.
     */
    fun hashMsisdn(msisdn: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            // Kotlin's lowercase() uses the root locale, so the hash does not depend on the device
            // language or on the letter case of the input.
            val bytes = digest.digest(msisdn.lowercase().toByteArray(Charsets.UTF_8))
            // The 32-byte digest gives 64 hex characters. A negative byte prints unsigned, so -1
            // becomes "ff".
            bytes.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            FALLBACK_ID
        }
    }
}
