package policy

import android.os.StrictMode

/**
 * Lets the current thread do disk and network work between [begin] and [end] (native library set-up),
 * then puts its StrictMode thread policy back.
 */
object ThreadPolicyGuard {

    private val saved = ThreadLocal<StrictMode.ThreadPolicy?>()

    @JvmStatic
    fun begin() {
        saved.set(StrictMode.getThreadPolicy())
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
    }

    @JvmStatic
    fun end() {
        saved.get()?.let { StrictMode.setThreadPolicy(it) }
        saved.remove()
    }
}
