/*
 * Formats the dsrt_auth_user_agent string resource with a normalized app name taken from the CAS
 * configuration and the build version.
 */
package app.authent.message

import android.content.Context
import app.ids.R
import com.dalrera.android.services.authent.dataservice.CasAuthConfig
import com.dalrera.android.services.common.api.data.Version
import java.util.Locale
import org.slf4j.LoggerFactory

object AuthUserAgent {

    private val LOGGER = LoggerFactory.getLogger(AuthUserAgent::class.java)

    fun buildUserAgent(context: Context, casAuthConfig: CasAuthConfig): String {
        // Locale.US keeps lowercasing independent of the device locale; "My_App Name" becomes
        // "myappname", and an empty result becomes "unknown".
        val wsAppName = casAuthConfig.getWsIdAppName()
            .lowercase(Locale.US).replace("_", "")
            .replace(" ", "")
            .replace(" ", "")
            .ifEmpty { "unknown" }
        return context.getString(R.string.dsrt_auth_user_agent, wsAppName, Version.buildVersion(context))
    }

}
