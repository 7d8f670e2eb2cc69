/*
 * Checks connectivity by resolving a fixed host name through DNS: isConnected delegates to
 * isGoogleReachable, which calls resolveHost and returns true for a resolved address and false
 * otherwise. resolveHost blocks the calling thread with runBlocking while the lookup runs on the
 * IO dispatcher, with a 1000 ms limit.
 */
package com.welvelia.android.exoplayer.v2.utils

import androidx.annotation.AnyThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.slf4j.LoggerFactory
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

internal object NetworkUtils {

    private val logger = LoggerFactory.getLogger(NetworkUtils::class.java)

    /**
     * Returns null when the name cannot be resolved; past 1000 ms, withTimeout throws a
     * cancellation exception out of this method instead.
     */
    private fun resolveHost(host: String): InetAddress? = runBlocking {
        withTimeout(1000) {
            CoroutineScope(Dispatchers.IO).async {
                try {
                    return@async InetAddress.getByName(host)
                } catch (e: UnknownHostException) {
                    // Unresolved host: fall through to null
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                } catch (e: TimeoutException) {
                }

                return@async null
            }.await()
        }
    }

    private fun isGoogleReachable(): Boolean {
        return try {
            resolveHost("google.com")?.let {
                if (it.equals("")) {
                    false
                } else {
                    true
                }
            }
        } catch (e: Exception) {
            false
        } ?: false
    }

    /**
     * Can block the caller for about a second while DNS answers.
     */
    @AnyThread
    fun isConnected(): Boolean {
        return isGoogleReachable()
    }
}
