/*
 * Returns login-recovery URLs that are stored as encrypted hex strings. On each call it decrypts
 * the one chosen by the enum key, using the inherited decrypt method.
 */
package app.security

import android.content.Context
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.security.CipherUtils
import org.slf4j.LoggerFactory

/**
 * Utility class to obtain lost login urls
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object LoginUrlProvider : CipherUtils() {

    /**
     * Secure keys for every url
     * Will be used to obtain the endpoint we want
     */
    enum class LoginUrlKey(val value: Int) {
        SFR_LOST_LOGIN_URL(0x01),
        RED_LOST_LOGIN_URL(0x02)
    }

    private val LOGGER = LoggerFactory.getLogger(LoginUrlProvider::class.java)

    fun initialize(context: Context) {
    }

    /**
     * Any exception thrown during decryption is caught and yields an empty string, so callers
     * should treat an empty result as no URL.
     */
    fun getUrl(key: LoginUrlKey): String {
        return try {
            when (key) {
                LoginUrlKey.SFR_LOST_LOGIN_URL -> decrypt("77DC785B7EBA719ECC6FEF8A0DB936C70D65CC501DE49676245894FD1660D5C5BFEC2FA16C3DC167CA6773FA381846234C565ECA8E261C")
                LoginUrlKey.RED_LOST_LOGIN_URL -> decrypt("634D446D88D05E57E3C70BDE19AA716D27FE4F8CC46210316BE45BC5AB088D1C185CA8C27E9844C392FFC6D3219A0E6B1C0D30B2C9858234")
            }
        } catch (e: Exception) {
            ""
        }
    }
}
