package app.res2

import androidx.annotation.RestrictTo
import okhttp3.OkHttpClient
import kotlin.jvm.JvmStatic

/**
 * Class to enhance OkHttpClient.
 */
internal object OkHttpConfig {

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun configure(
        dalreraApplicationSettings: app.common.AppSettings,
        isDebuggable: Boolean,
        keyMap: HashMap<String, CharArray>,
        trustedSHA256List: MutableList<String>?
    ) {
        // Do nothing
    }

    /**
     * Returns the provided builder, or a new instance of its own if null.
     */
    @JvmStatic
    fun orDefaultBuilder(builder: OkHttpClient.Builder?): OkHttpClient.Builder {
        // A non-null builder is returned unchanged, so the caller's own settings carry over.
        return builder ?: OkHttpClient.Builder()
    }
}
