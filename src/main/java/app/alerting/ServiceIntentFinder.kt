/*
 * Searches the services declared in this app's own package for one whose label resource id equals
 * the given id, and builds an explicit Intent for its class. Returns null if no service matches,
 * if the package lists no services, or if the class or package cannot be found.
 */
package app.alerting

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import app.compat.getPackageInfoCompat
import kotlin.jvm.JvmStatic
import org.slf4j.LoggerFactory

object ServiceIntentFinder {

    private val LOG = LoggerFactory.getLogger(ServiceIntentFinder::class.java)

    @JvmStatic
    fun findServiceIntentByLabel(context: Context, @StringRes labelResId: Int): Intent? {
        var intent: Intent? = null
        try {
            val packageManager = context.packageManager
            val services = packageManager.getPackageInfoCompat(context.packageName, PackageManager.GET_SERVICES).services
            if (services != null) {
                // the last service declared with this label wins
                for (service in services) {
                    // This compares resource ids, not label text. A service whose label is a
                    // literal string has a labelRes of 0.
                    if (service.labelRes == labelResId) {
                        intent = Intent(context, Class.forName(service.name))
                    }
                }
            }
        } catch (e: ClassNotFoundException) {
            // should not happen
        } catch (e: PackageManager.NameNotFoundException) {
            // should not happen
        }

        return intent
    }
}
