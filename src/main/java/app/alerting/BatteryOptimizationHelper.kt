/*
 * Reports whether the system exempts this app from battery optimizations, and opens the settings
 * screen that lists those exemptions.
 */
package app.alerting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings

object BatteryOptimizationHelper {

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (powerManager != null) {
            return powerManager.isIgnoringBatteryOptimizations(context.packageName)
        }
        // Without a PowerManager, the app is reported as already exempt.
        return true
    }

    fun openBatteryOptimizationSettings(activity: Activity) {
        // Opens the general exemption list rather than a request for this package alone.
        val intent = Intent(
            Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
        )
        activity.startActivity(intent)
    }
}
