/*
 * Restarts the app by starting a new task for the app's launch component, then exiting the current
 * process.
 */
package app.extensions

import android.app.Activity
import android.content.Intent
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger("ActivityExtension")

fun Activity.restartApp(){
    startActivity(
        Intent.makeRestartActivityTask(
            this.packageManager?.getLaunchIntentForPackage(this.packageName)?.component
        )
    )
    Runtime.getRuntime().exit(0)
}
