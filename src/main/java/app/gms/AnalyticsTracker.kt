/*
 * Forwards analytics calls to one Firebase Analytics instance. trackEvent sets a user property,
 * while bundles, key/value pairs and screen views are logged as events. The tracker id, name and
 * source are fixed Firebase parameter names.
 */
package app.gms

import android.app.Activity
import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import org.slf4j.LoggerFactory
import xms.platform.Tools

/**
 * Implementation of [AnalyticsService] using the Google Firebase toolkit.
 */
class AnalyticsTracker() : com.dalrera.android.services.platform.interfaces.AnalyticsTracker {

    companion object {
        private const val ACTIVITY_PARAM = "activity"
        private val log = LoggerFactory.getLogger(AnalyticsTracker::class.java)
    }

    /**
     * Fetched on first use, so constructing the tracker does not touch Firebase.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }

    override fun trackEvent(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    override fun trackBundleEvent(type: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(type, bundle)
    }

    override fun setUserProperties(type: String, key: String?, value: String?) {
        // A null key or value is left out, so both null logs the event with an empty bundle.
        val bundle = Bundle()
        key?.let {
            bundle.putString("key", it)
        }
        value?.let {
            bundle.putString("value", it)
        }

        firebaseAnalytics.logEvent(type, bundle)
    }

    override fun trackScreen(activity: Activity, screen: String, screenClass: String?) {
        val bundle = Bundle().apply {
            // Only the capitalized screen name is sent; the activity and screenClass arguments go
            // unused.
            putString(ACTIVITY_PARAM, Tools.toCapitalizedName(screen))
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Get the tracker id for this [AnalyticsService] implementation.
     *
     * @return The tracker id
     */
    override fun getTrackerId(): String = FirebaseAnalytics.Param.ITEM_NAME


    override fun getSource(): String {
        return FirebaseAnalytics.Param.SOURCE
    }


    /**
     * Get the tracker name for this [AnalyticsService] implementation.
     *
     * @return The tracker name
     */
    override fun getTrackerName(): String = FirebaseAnalytics.Param.ITEM_BRAND
}
