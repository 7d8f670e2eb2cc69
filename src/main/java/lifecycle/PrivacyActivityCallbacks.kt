/*
 * Clears the privacy data service's active session once each time the app's activities return
 * after all were stopped, and only in the main process. The started flag gates this:
 * onActivityStarted sets it and clears the session, and onActivityStopped resets it once
 * getStartedCount reports zero. An activity whose intent has IntentFlags set skips the clear and
 * leaves started false, so the next started activity can still trigger it.
 */
package lifecycle

import android.app.Activity

import app.lifecycle.ActivityTracker

import com.dalrera.android.services.common.helper.IntentFlags
import com.dalrera.android.services.common.helper.ProcessHelper
import com.dalrera.android.services.privacy.dataservice.impl.PrivacyDataServiceImpl

import org.slf4j.LoggerFactory

internal open class PrivacyActivityCallbacks constructor(
    private val getPrivacyDataServiceImpl: () -> PrivacyDataServiceImpl
) : ActivityTracker() {

    companion object {
        private val LOG = LoggerFactory.getLogger(PrivacyActivityCallbacks::class.java)
    }

    open var started = false

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        if (!started) {
            val context = activity.applicationContext
            if (ProcessHelper.isMainProcess(context)) {
                val intent = activity.intent
                if (intent == null || !IntentFlags.isFlagSet(intent)) {
                    started = true
                    // The service is fetched through the supplied function at the moment of use,
                    // not held as a field.
                    getPrivacyDataServiceImpl.invoke().clearActiveSession()
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (getStartedCount() == 0) {
            val context = activity.applicationContext
            if (ProcessHelper.isMainProcess(context)) {
                started = false
            }
        }
    }
}
