/*
 * Counts activities that are currently created, started and resumed, using atomic counters that
 * the platform's activity lifecycle callbacks raise and lower once the tracker is registered with
 * an Application. Any counter that would drop below zero is set back to zero. When the created
 * count reaches zero, the started and resumed counts are cleared. When the started count reaches
 * zero, the resumed count is cleared.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.RestrictTo
import java.util.concurrent.atomic.AtomicInteger
import org.slf4j.LoggerFactory

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class ActivityTracker : Application.ActivityLifecycleCallbacks {

    private val createdCount: AtomicInteger

    private val startedCount: AtomicInteger

    private val resumedCount: AtomicInteger

    init {
        createdCount = AtomicInteger(0)
        startedCount = AtomicInteger(0)
        resumedCount = AtomicInteger(0)
    }

    companion object {
        private val logger = LoggerFactory.getLogger(ActivityTracker::class.java)
    }

    fun getCreatedCount(): Int = createdCount.get()

    fun getResumedCount(): Int = resumedCount.get()

    fun getStartedCount(): Int = startedCount.get()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        createdCount.incrementAndGet()
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Example: with two created activities, destroying one leaves 1 and resets nothing, while
        // destroying the last gives 0 and clears the other two counters.
        val createCount = createdCount.decrementAndGet()
        if (createCount == 0) {
            if (startedCount.get() > 0) startedCount.set(0)
            if (resumedCount.get() > 0) resumedCount.set(0)
        } else if (createCount < 0) createdCount.set(0)
    }


    override fun onActivityPaused(activity: Activity) {
        // A pause with no matching resume would take the count to -1, so it is put back to 0.
        val resumCount = resumedCount.decrementAndGet()
        if (resumCount == 0) {
        } else if (resumCount < 0) {
            resumedCount.set(0)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount.incrementAndGet()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount.incrementAndGet()
    }

    override fun onActivityStopped(activity: Activity) {
        val startCount = startedCount.decrementAndGet()
        if (startCount == 0) {
            // With no started activity, none can still be resumed, so a leftover resumed count is
            // cleared.
            if (resumedCount.get() > 0)
                resumedCount.set(0)
        } else if (startCount < 0)
            startedCount.set(0)
    }
}
