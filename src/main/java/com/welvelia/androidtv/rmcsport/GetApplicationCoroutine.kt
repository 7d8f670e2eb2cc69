/*
 * Casts the activity's application, calls syncData, then returns it; a different Application type
 * makes the cast throw.
 */
package com.welvelia.androidtv.rmcsport

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getApplicationCoroutine(activity: RmcSportActivity): RmcSportApplication {
    val application = activity.application as RmcSportApplication
    application.syncData()
    return application
}
