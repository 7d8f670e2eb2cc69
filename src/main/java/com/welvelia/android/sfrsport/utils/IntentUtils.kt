package com.welvelia.android.sfrsport.utils

import android.app.Activity
import android.content.Intent
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.SportMain

/**
 * Screen changes shared by the phone screens.
 */
object IntentUtils {

    /**
     * Marks the session authenticated and goes back to the home screen.
     */
    @JvmStatic
    fun onLoginFinished(activity: Activity) {
        (activity.application as SportApplication).isAuthenticated = true
        activity.startActivity(
            Intent(activity, SportMain::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
    }
}
