/*
 * Activity that receives alert-callback intents, extracts the alert data and forwards the
 * callback's source and action extras to the repository, then closes itself. The handling runs in
 * a coroutine on the main dispatcher, so finish is called only after handleAlertCallback returns.
 */
package com.dalrera.android.services.alerting.service

import app.alerting2.AlertIntents
import android.app.Activity
import android.os.Bundle
import android.os.PersistableBundle
import com.dalrera.android.services.alerting.DalreraAlerting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

internal class ResultActivity : Activity() {

    companion object {
        private val LOG = LoggerFactory.getLogger(ResultActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For other actions, or intents without alert data, finish is never called and the
        // activity stays open.
        if (intent.action == "com.dalrera.services.alerting.ALERT_CALLBACK") {
            intent?.let { i ->
                AlertIntents.getAlertData(i)?.let { data ->
                    try {
                        CoroutineScope(Dispatchers.Main).launch {
                            // Both extras are read from the activity's intent and may be null when
                            // the sender did not set them.
                            DalreraAlerting.getInstance().repository.handleAlertCallback(
                                intent.getStringExtra("com.dalrera.services.alerting.ALERT_CALLBACK.source"),
                                intent.getStringExtra("com.dalrera.services.alerting.ALERT_CALLBACK.action"),
                                data
                            )
                            finish()
                        }
                    }
                    catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
