package com.welvelia.android.sfrsport.utils

import android.app.Application
import com.welvelia.android.sfrsport.SportApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Session changes after the rights check of a login.
 */
object SessionHelper {

    /**
     * Drops the cached token, so the next request gets one for the account that just logged in.
     */
    @JvmStatic
    fun cleanSession(application: Application) {
        (application as SportApplication).injector.getAccountDataService().clear()
    }

    /**
     * Removes the active account and clears the session. The account is removed before this
     * returns, so a following login state check no longer finds it.
     */
    @JvmStatic
    fun logout(application: Application) {
        val injector = (application as SportApplication).injector
        runBlocking(Dispatchers.IO) { injector.getAccountDataService().logout() }
        injector.clearSession()
    }
}
