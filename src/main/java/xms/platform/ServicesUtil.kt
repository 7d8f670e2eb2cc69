/*
 * Reads install details of other packages through PackageManager, using the PackageInfoFlags
 * overload on API 33 and above and the int-flags overload below it. Both lookups turn a missing
 * package into null rather than an exception. They are marked WorkerThread, so callers should keep
 * them off the main thread.
 */
package xms.platform

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.WorkerThread
import org.slf4j.LoggerFactory

internal class ServicesUtil {

    companion object {

        private val logger = LoggerFactory.getLogger(ServicesUtil::class.java)

        internal const val gmsPackageName = "com.google.android.gms"

        internal const val huaweiPackageName = "com.huawei.hwid"

        @SuppressLint("InlinedApi")
        @WorkerThread
        internal fun getFirstInstallTime(
            context: Context,
            packageName: String
        ): Long? {

            // The result is the package's firstInstallTime in epoch milliseconds. NoSuchFieldError
            // is caught alongside NameNotFoundException, so null means only that the time could
            // not be read.
            return try {
                (if (Build.VERSION.SDK_INT >= 33) {
                    context.packageManager.getPackageInfo(
                        packageName, PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    context.packageManager.getPackageInfo(packageName, 0)
                }).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } catch (e: NoSuchFieldError) {
                null
            }
        }

        @SuppressLint("InlinedApi")
        @WorkerThread
        internal fun getVersionName(context: Context, packageName: String): String? {
            try {
                // The same SDK split as getFirstInstallTime. For example, a versionName of "4.0.1
                // beta" returns "4.0.1".
                val info =
                    (if (Build.VERSION.SDK_INT >= 33) context.packageManager.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    ) else {
                        context.packageManager.getPackageInfo(packageName, 0)
                    })

                // Keep only the first space-separated token of the version name
                return info.versionName?.split(" ")?.dropLastWhile { it.isEmpty() }
                    ?.toTypedArray()?.get(0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Package not installed
            }
            // Reached only when the package is not installed; a null versionName already returns
            // null inside the try.
            return null
        }
    }
}
