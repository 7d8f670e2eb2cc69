/*
 * Suspend wrapper that restarts the app from the given activity.
 */
package com.welvelia.androidtv.rmcsport

import app.extensions.restartApp
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.clearSessionCoroutine(activity: RmcSportActivity) {
    activity.restartApp()
}
