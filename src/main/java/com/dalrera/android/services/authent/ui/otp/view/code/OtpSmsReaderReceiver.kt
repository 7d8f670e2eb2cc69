/*
 * Handles the SMS Retriever broadcast and, when its status reports success, passes the consent
 * intent from the broadcast extras to the onSuccess callback. Any other action, a missing status
 * or a non-success code returns without calling back.
 */
package com.dalrera.android.services.authent.ui.otp.view.code

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * onSuccess can receive null when a success broadcast carries no consent intent.
 */
class OtpSmsReaderReceiver(val onSuccess: (Intent?) -> Unit) : BroadcastReceiver() {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(OtpSmsReaderReceiver::class.java)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val smsRetrieverExtras = intent.extras
            // Status is read only when extras exist; without them status stays null and the when
            // below matches no branch.
            val status = smsRetrieverExtras?.let {
                BundleCompat.getParcelable(
                    it,
                    SmsRetriever.EXTRA_STATUS,
                    Status::class.java
                )
            }

            // Only SUCCESS is handled; every other status code falls through without any callback.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    smsRetrieverExtras?.let {
                        // Get consent intent
                        val consentIntent = BundleCompat.getParcelable(
                            it,
                            SmsRetriever.EXTRA_CONSENT_INTENT,
                            Intent::class.java
                        )

                        // An ActivityNotFoundException raised by the callback is caught here, so
                        // onReceive still returns normally.
                        try {
                            // The callback starts the consent activity
                            onSuccess.invoke(consentIntent)
                        } catch (_: ActivityNotFoundException) {
                        }
                    }

                }
            }
        }
    }
}
