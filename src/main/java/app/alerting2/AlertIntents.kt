package app.alerting2

import android.content.Intent
import android.os.Bundle
import com.dalrera.android.services.alerting.ip.AlertData

// intent extras
const val EXTRA_ALERT_DATA = "com.dalrera.services.alerting.alert.data"
const val ALERT_CALLBACK = "com.dalrera.services.alerting.ALERT_CALLBACK"
/**
 * Callback keys are ALERT_CALLBACK plus a suffix, e.g. ALERT_CALLBACK + ".action".
 */
const val EXTRA_CALLBACK_ACTION = "$ALERT_CALLBACK.action"
const val EXTRA_CALLBACK_SOURCE  = "$ALERT_CALLBACK.source"


/**
 * Gets the alert data from this [Intent]
 */
fun Intent.getAlertData(): AlertData? {
    // Returns null only when the extra is absent.
    if (hasExtra(EXTRA_ALERT_DATA)) {
        return AlertData(getBundleExtra(EXTRA_ALERT_DATA))
    }

    return null
}

/**
 * Puts an [AlertData] and the callback extras
 */
fun Intent.putAlertData(alertData: AlertData, callbackAction: String?, callbackSource: String?, bundle: Bundle? = null) {
    this.putExtra(EXTRA_ALERT_DATA, alertData.toBundle(bundle))
    // Null callback values are still stored under their keys.
    this.putExtra(EXTRA_CALLBACK_ACTION, callbackAction)
    this.putExtra(EXTRA_CALLBACK_SOURCE, callbackSource)
}

/** The extensions above in the call form of Java and of callers that pass the intent. */
object AlertIntents {

    @JvmStatic
    fun getAlertData(intent: Intent): AlertData? = intent.getAlertData()

    @JvmStatic
    @JvmOverloads
    fun putAlertData(intent: Intent, alertData: AlertData, callbackAction: String?, callbackSource: String?, bundle: Bundle? = null) =
        intent.putAlertData(alertData, callbackAction, callbackSource, bundle)
}
