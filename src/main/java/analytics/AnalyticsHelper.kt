package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.a_2

/**
 * Runs [block] with [analytics] set as the current instance, restoring the previous one afterwards.
 */
internal fun runWithAnalytics(
    analytics: FirebaseAnalytics,
    block: () -> Unit
) {
    // The lock is held for the whole block, and finally restores the previous instance even if
    // block throws.
    synchronized(a_2.c()) {
        val actualAnalytics = a_2.a()
        a_2.e(analytics)
        try {
            block()
        } finally {
            a_2.e(actualAnalytics)
        }
    }
}
