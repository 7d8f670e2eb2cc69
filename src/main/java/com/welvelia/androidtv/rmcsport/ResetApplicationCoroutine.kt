/*
 * Casts the activity's application to RmcSportApplication and passes force through to its reset.
 */
package com.welvelia.androidtv.rmcsport

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.resetApplicationCoroutine(
    activity: RmcSportActivity,
    force: Boolean
) {
    val application = activity.application as RmcSportApplication
    application.reset(force)
}
