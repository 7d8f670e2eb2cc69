package com.welvelia.android.sfrsport.utils

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.welvelia.android.sfrsport.R

/**
 * Fills the phone_screen layout: title, message and one button per action.
 */
internal class PhoneScreen(private val view: View) {

    fun title(text: CharSequence?): PhoneScreen = apply {
        view.findViewById<TextView>(R.id.phoneScreenTitle).text = text ?: ""
    }

    fun message(text: CharSequence?): PhoneScreen = apply {
        view.findViewById<TextView>(R.id.phoneScreenMessage).text = text ?: ""
    }

    fun action(text: CharSequence, onClick: () -> Unit): PhoneScreen = apply {
        val actions = view.findViewById<LinearLayout>(R.id.phoneScreenActions)
        actions.addView(Button(view.context).apply {
            this.text = text
            setOnClickListener { onClick() }
        })
    }
}
