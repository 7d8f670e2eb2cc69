package app.security.cdn

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.security.CipherUtils
import org.slf4j.LoggerFactory

/**
 * Returns the CDN values, which are kept obfuscated in the code.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object CdnConfig : CipherUtils(){

    private val logger = LoggerFactory.getLogger(CdnConfig::class.java)

    private fun deobfuscateStatic(value: String): String = decrypt(value)

    /**
     * The value field is not read here; getUrl matches on the enum constant itself.
     */
    enum class UrlKey(val value: Int) {
        CDN_BASE_URL(0)
    }

    enum class PasswordKey(val value: Int) {
        CDN_DATABASE_CLIENT_PASSWORD(0)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun init(context: Context) {
    }

    /**
     * @param key the key
     * @return the url, or an empty string when it cannot be deobfuscated
     */
    @SuppressLint("SwitchIntDef")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getUrl(key: UrlKey): String {
        // Any exception while decoding is swallowed, so callers must treat an empty string as the
        // value being unavailable.
        try {
            return when (key) {
                UrlKey.CDN_BASE_URL -> {
                    deobfuscateStatic("2B5E9B5BEDBA66FD3FDBC14A72DB94CDFFA0E224716D0AC4EB1EEC95068704B6717954AC5DA5DF7E7A7F7F955B554220631EDE211C9A74887A")
                }
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Returns the password for the given key.
     * @param key The key
     * @return The password as chars, or an empty array when it cannot be deobfuscated
     */
    @SuppressLint("SwitchIntDef")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getPassword(key: PasswordKey): CharArray {
        // A char array, unlike a String, can be overwritten by the caller after use. An empty
        // array is the only failure signal, since the exception is dropped.
        try {
            return when (key) {
                PasswordKey.CDN_DATABASE_CLIENT_PASSWORD -> {
                    decryptToChars("F082935C14BBEF3A94FBD649E69EC3ABE9E27C53271A806B65B5A9A1F2E380EB22132659")
                }
            }
        } catch (e: Exception) {
            return CharArray(0)
        }
    }
}
