/*
 * Shows each collected OTP message as a short toast, resolving its text with the context given at
 * construction.
 */
package com.dalrera.android.services.authent.ui.otp.view.code

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import otpui.OtpMessage

internal class OtpMessageCollector(
    private val context: Context
) : FlowCollector<OtpMessage> {
    override suspend fun emit(value: OtpMessage) {
        when (value) {
            is OtpMessage.ShowMessage -> Toast.makeText(context, value.text.resolveString(context), Toast.LENGTH_SHORT).show()
        }
    }
}
