/*
 * Shows a modal confirmation with a title, a message and two buttons, and reports which button was
 * pressed to a single registered listener. Styling is applied at construction, while the layout,
 * texts and click wiring are set up in onCreate. Both buttons route to the one onClick, which
 * tells them apart by view id. The dialog never dismisses itself on either click, so the listener
 * decides what happens next with the dialog it is handed.
 */
package com.welvelia.androidtv.rmcsport.app.offers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ui.DialogStyler

class ConfirmDialog(context : Context,
                    private val title : String,
                    private val message : String,
                    private val okText : String,
                    private val secondaryText: String?) : Dialog(context), View.OnClickListener {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(ConfirmDialog::class.java)

    }

    interface OnOkDialogButtonClickListener {

        /**
         * User click on the positive button
         */
        fun onPositiveClick(dialog: Dialog)

        /**
         * User click on the negative button
         */
        fun onNegativeClick(dialog: Dialog)

    }

    /**
     * Null until set; clicks that arrive before a listener is registered are dropped without
     * effect.
     */
    private var listener: OnOkDialogButtonClickListener? = null

    fun setOnOkDialogButtonClickListener(listener: OnOkDialogButtonClickListener) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        val l = listener
        if (l != null) {
            if (v.id == R.id.confirm_dialog_cancel_button) {
                l.onNegativeClick(this)
            } else if (v.id == R.id.confirm_dialog_ok_button) {
                l.onPositiveClick(this)
            }
        }
    }

    /**
     * Runs at construction, so the styling is in place before onCreate builds the content.
     */
    init {
        DialogStyler.style(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm)
        val titleTv = findViewById<TextView>(R.id.confirm_dialog_title)
        // An empty title hides the title view entirely rather than leaving a blank gap above the
        // message.
        if (!TextUtils.isEmpty(title)) {
            titleTv.text = title
        }
        else {
            titleTv.visibility = View.GONE
        }

        val contentTv = findViewById<TextView>(R.id.confirm_dialog_message)
        contentTv.text = message

        val okButton = findViewById<Button>(R.id.confirm_dialog_ok_button)
        // A blank label keeps the button text defined in the layout; TextUtils.isEmpty also treats
        // a null secondaryText as blank for the cancel button below.
        if (!TextUtils.isEmpty(okText)) {
            okButton.text = okText
        }
        okButton.setOnClickListener(this)
        // Gives the positive button initial focus so D-pad navigation starts there.
        okButton.requestFocus()

        val cancelButton = findViewById<Button>(R.id.confirm_dialog_cancel_button)
        if (!TextUtils.isEmpty(secondaryText)) {
            cancelButton.text = secondaryText
        }
        cancelButton.setOnClickListener(this)
    }

}
