package com.dalrera.android.services.core.sfr.helper

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes

/**
 * Opens the report in the user's choice of sending application
 */
object DialogHelper {

    /**
     * Shows a chooser titled [titleRes] to send [body] under [subject]; each application listed
     * there stands for the [buttonRes] action
     */
    fun showDialog(context: Context, subject: String, body: String, @StringRes titleRes: Int, @StringRes buttonRes: Int) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(send, context.getString(titleRes)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
