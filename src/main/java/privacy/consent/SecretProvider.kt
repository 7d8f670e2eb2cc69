/*
 * Maps each enum key to a fixed encrypted constant and decrypts it through CipherUtils on every
 * call, with no caching. Any exception, including a null result hitting !!, is caught and turned
 * into an empty value.
 */
package privacy.consent

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.security.CipherUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Provides passwords and urls, decrypted from their stored hexadecimal form.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object SecretProvider : CipherUtils() {
    private val logger: Logger = LoggerFactory.getLogger(SecretProvider::class.java)

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun init(context: Context) {

    }

    /**
     * getValue exposes the int. The lookups below match on the enum constant itself, not on this
     * number.
     */
    enum class PasswordKey(private val value: Int) {
        SUN_DATABASE_CLIENT_PASSWORD(0);

        fun getValue(): Int {
            return value
        }
    }

    @SuppressLint("SwitchIntDef")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getPassword(key: PasswordKey): CharArray {
        // The !! turns a null decrypt result into a NullPointerException. The catch handles that
        // like any other failure, so callers get an empty CharArray and must treat zero length as
        // failure.
        return try {
            when (key) {
                PasswordKey.SUN_DATABASE_CLIENT_PASSWORD ->
                    CipherUtils.decryptToChars("F0BF3C4E8E003ADEF8B5FB56995DDEB6A3B36A1148249201336CE727E810B43D09566AF0")!!
            }
        } catch (e: Exception) {
            charArrayOf();
        }
    }

    enum class UrlKey(private val value: Int) {
        PRIVACY_POLICY_URL_DEF(1),
        VENDOR_LIST_URL_DEF(2);

        fun getValue(): Int {
            return value
        }
    }

    /* *******
    * Url
    * ******** */

    @SuppressLint("SwitchIntDef")
    fun getUrl(key: UrlKey): String {
        // Works the same way as getPassword: a null or throwing decrypt yields an empty string
        // instead of an exception.
        return try {
            when (key) {
                UrlKey.PRIVACY_POLICY_URL_DEF ->
                    CipherUtils.decrypt("370BBEC72986CC4B454A51AACCCBF6AF3FDB2AFBA0975A9857881AD8492244AC5EBD7E9E85F67A6C5E62A75B2E4021A41B2EB7C5E9AC01565FFA482FDB44B2A3")!!
                UrlKey.VENDOR_LIST_URL_DEF ->
                    CipherUtils.decrypt("BB23AFAA5757BEC9920ED3AB80F31AAC95508F59B8AB6BFADB0690E46FBADAF91301D078B2F359B627224D01")!!
            }
        } catch (e: Exception) {
            ""
        }
    }
}
