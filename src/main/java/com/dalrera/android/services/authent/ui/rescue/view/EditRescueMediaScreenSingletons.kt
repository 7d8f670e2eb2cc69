/*
 * Renders an OTP notification as three Text elements in order: a heading title, a body naming the
 * destination address, and a fixed instruction line. The lambda has no layout container of its
 * own, so the caller's layout arranges them.
 */
package com.dalrera.android.services.authent.ui.rescue.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.utils.UiText
import resources.R

internal object EditRescueMediaScreenSingletons {
    /**
     * Content shown for an OTP notification: a title, the destination address and an extra instruction text.
     */
    val otpNotificationLambda =
        @Composable { otpNotification: GenerateOTPResult.OTPNotification ->
            val title = if (otpNotification.isEmail()) {
                UiText.ResourceText(R.string.otp_notification_email_title)
            } else {
                UiText.ResourceText(R.string.otp_notification_phone_title)
            }
            val text = if (otpNotification.isEmail()) {
                // A null address is passed as an empty format argument, so the text still renders
                // instead of failing.
                UiText.ResourceText(
                    R.string.otp_notification_email_text,
                    otpNotification.address ?: ""
                )
            } else {
                UiText.ResourceText(
                    R.string.otp_notification_phone_text,
                    otpNotification.address ?: ""
                )
            }

            // The title carries heading semantics so accessibility services can navigate to it,
            // and medium bottom padding separates it from the body.
            Text(
                text = title.asString(),
                modifier = Modifier
                    .padding(bottom = AuthentUiTheme.spacing.medium)
                    .semantics { heading() },
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = text.asString(),
                style = MaterialTheme.typography.bodyMedium
            )
            // The instruction text is the same for email and phone, and its large bottom padding
            // spaces the block from whatever follows it.
            Text(
                text = stringResource(R.string.otp_notification_info),
                modifier = Modifier
                    .padding(bottom = AuthentUiTheme.spacing.large),
                style = MaterialTheme.typography.bodyMedium
            )
        }
}
