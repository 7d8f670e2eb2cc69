/*
 * Keeps one composable lambda that renders an OTP notification through OtpNotificationContent.
 * Each access returns the same function instance.
 */
package com.dalrera.android.services.authent.ui.password.reset

import androidx.compose.runtime.Composable
import com.dalrera.android.services.authent.model.GenerateOTPResult

internal object ResetPasswordScreenSingletons {

    val composableLambda: @Composable (GenerateOTPResult.OTPNotification) -> Unit = { otpNotification ->
        OtpNotificationContent.Content(otpNotification)
    }

}
