package app.customtabs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Helper class for Custom Tabs.
 */
class CustomTabsHelper {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(CustomTabsHelper::class.java)

        private const val CHROME_PACKAGE = "com.android.chrome"

        private const val CUSTOM_TABS_SERVICE_ACTION = "android.support.customtabs.action.CustomTabsService"

        /**
         * Retrieve an eligible browser package for custom tabs.
         *
         * Check all activities that respond to VIEW action for the URL
         * and keep the first one whose package also supports Custom Tabs.
         */
        private fun findCustomTabsPackage(context: Context, url: String): String? {
            var packageName: String? = null

            // Only apps whose VIEW filters match this URL are listed, so the result depends on the
            // URL's scheme.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

            // Get all apps that can handle VIEW intents.
            val resolvedActivityList = context.packageManager.queryIntentActivities(activityIntent, 0)
            // An empty resolver list leaves the result null, which sends openUrl into its Chrome
            // fallback.
            for (info in resolvedActivityList) {
                // Each candidate is probed for the Custom Tabs service. VIEW alone does not prove
                // Custom Tabs support.
                val serviceIntent = Intent()
                serviceIntent.action = CUSTOM_TABS_SERVICE_ACTION
                serviceIntent.setPackage(info.activityInfo.packageName)
                // Check if this package also resolves the Custom Tabs service.
                if (context.packageManager.resolveService(serviceIntent, 0) == null) continue
                // The result is the first package, in resolver order, that also exposes the
                // service. A later match never replaces a non-Chrome pick, and picking Chrome ends
                // the loop.
                if (packageName == null || packageName == CHROME_PACKAGE) {
                    packageName = info.activityInfo.packageName
                }
                if (packageName == CHROME_PACKAGE) break
            }
            return packageName
        }

        /**
         * Open URL in Custom Tab.
         */
        fun openUrl(activity: Activity, url: String, builder: CustomTabsIntent.Builder? = null): Boolean {
            // A null builder gives a default Custom Tabs intent.
            val customTabsIntent = (builder ?: CustomTabsIntent.Builder()).build()
            // Pinning the found package makes the launch go to a browser with Custom Tabs support
            // instead of the system chooser.
            val packageName = findCustomTabsPackage(activity, url)
            if (packageName != null) {
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(
                    activity,
                    Uri.parse(url)
                )
                return true
            }

            // If Google Chrome is installed.
            try {
                // No eligible package was found, so Chrome is tried directly. launchUrl throws
                // ActivityNotFoundException if Chrome is not installed.
                customTabsIntent.intent.setPackage(CHROME_PACKAGE)
                customTabsIntent.launchUrl(
                    activity,
                    Uri.parse(url)
                )
            } catch (exception: ActivityNotFoundException) {
                var success = true

                // Open with intent.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The plain VIEW intent is the last resort and loses Custom Tabs styling.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    activity.startActivity(intent, null)
                } catch (exception: ActivityNotFoundException) {
                    success = false
                }
                // False only when no app at all handles a VIEW of this URL.
                return success
            }

            // True means a launch was requested, not that the page loaded.
            return true
        }
    }

}
