/*
 * Starts LoginActivity, then finishes the calling activity so back navigation does not return to
 * it.
 */
package com.welvelia.androidtv.rmcsport

import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startLoginCoroutine(activity: RmcSportActivity) {
    activity.startActivity(LoginActivity.INTENTS.createIntent(activity))
    activity.finish()
}
