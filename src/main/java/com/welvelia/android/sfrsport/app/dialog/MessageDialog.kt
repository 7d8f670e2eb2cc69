package com.welvelia.android.sfrsport.app.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * A dialog with a title, a message and one action button.
 */
class MessageDialog(context: Context, title: String, message: String) : AlertDialog(context) {

    private var actionListener: (() -> Unit)? = null

    init {
        setTitle(title)
        setMessage(message)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ -> actionListener?.invoke() }
    }

    /**
     * Runs [listener] when the action button is pressed.
     */
    fun setOnActionListener(listener: () -> Unit) {
        actionListener = listener
    }
}
