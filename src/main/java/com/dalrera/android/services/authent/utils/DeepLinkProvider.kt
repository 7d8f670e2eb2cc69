/*
 * Resolves the selfcare deep link for a DeepLinkType by passing a fixed hex string to the
 * inherited decrypt, and returns an empty string when decryption fails or gives null.
 */
package com.dalrera.android.services.authent.utils

import android.content.Context
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.security.CipherUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object DeepLinkProvider : CipherUtils() {

    enum class DeepLinkType(val value: Int) {
        SELFCARE_VINCI_SFR_DEEPLINK(1),
        SELFCARE_VINCI_RED_DEEPLINK(2);
    }

    private val logger: Logger = LoggerFactory.getLogger(DeepLinkProvider::class.java)

    fun init(context: Context) {
    }

    fun getDeepLink(key: DeepLinkType): String {
        var deepLink = ""

        try {
            // The !! turns a null decrypt result into an exception, so a null result and a thrown
            // error both end in the catch and leave deepLink as the empty string.
            deepLink = when (key) {
                DeepLinkType.SELFCARE_VINCI_RED_DEEPLINK -> decrypt("E367AC7A7AF0479884792F5C5FC1CBAE720224D45379AEC3081D4378911CD95BD817568D36E69BA1F1B908DC0F743EC77FFD72F383DDD8")
                DeepLinkType.SELFCARE_VINCI_SFR_DEEPLINK -> decrypt("3A5EA8DFB33EDA345CD4DCB1580DA82B68CB5361E8FA01700303BA5386C1ABED31A2BBE7A354D2E5FB81C5D17F7DFCBD31E2929A343BF1")
            }!!
        } catch (e: Exception) {
            // falls back to an empty deep link
        }

        return deepLink
    }
}
