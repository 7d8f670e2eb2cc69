/*
 * Holds two composable lambdas that each take an OTPNotification and render three Text elements: a
 * heading, a message naming where the code was sent, and a fixed info line. Each lambda picks
 * email strings when isEmail() is true and SMS strings otherwise. The address becomes the
 * message's format argument. Both lambdas read only their argument and theme values, so they keep
 * no state and need no call order.
 */
package com.dalrera.android.services.authent.ui.otp.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.dalrera.android.services.authent.model.GenerateOTPResult.OTPNotification
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.utils.UiText
import resources.R

internal object OtpScreenComposables {

    /**
     * Title and message both branch on isEmail(): true picks the email strings, false the SMS
     * strings. The title gets medium bottom spacing and heading semantics so accessibility
     * services announce it as a heading. The last info line gets large bottom spacing to set the
     * block apart from whatever follows it.
     */
    val titleLambda: @Composable (OTPNotification) -> Unit = { otpNotification: OTPNotification ->
        val title = if (otpNotification.isEmail()) {
            UiText.ResourceText(R.string.otp_notification_email_title)
        } else {
            UiText.ResourceText(R.string.otp_notification_sms_title)
        }
        val message = if (otpNotification.isEmail()) {
            // A null address is replaced by an empty string, so the format still receives one
            // argument and the message renders with that slot blank.
            UiText.ResourceText(R.string.otp_notification_email_message, otpNotification.address ?: "")
        } else {
            UiText.ResourceText(R.string.otp_notification_sms_message, otpNotification.address ?: "")
        }

        Text(
            text = title.asString(),
            modifier = Modifier
                .padding(bottom = AuthentUiTheme.dimens.spacingMedium)
                .semantics { heading() },
            style = MaterialTheme.typography.titleMedium
        )

        Text(
            text = message.asString(),
            style = MaterialTheme.typography.bodyMedium
        )

        Text(
            text = stringResource(R.string.otp_notification_info),
            modifier = Modifier.padding(bottom = AuthentUiTheme.dimens.spacingLarge),
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Takes the same OTPNotification and emits the same three Text elements, strings, spacing and
     * styles as titleLambda.
     */
    val contentLambda: @Composable (OTPNotification) -> Unit = { otpNotification: OTPNotification ->
        val title = if (otpNotification.isEmail()) {
            UiText.ResourceText(R.string.otp_notification_email_title)
        } else {
            UiText.ResourceText(R.string.otp_notification_sms_title)
        }
        val message = if (otpNotification.isEmail()) {
            UiText.ResourceText(R.string.otp_notification_email_message, otpNotification.address ?: "")
        } else {
            UiText.ResourceText(R.string.otp_notification_sms_message, otpNotification.address ?: "")
        }

        Text(
            text = title.asString(),
            modifier = Modifier
                .padding(bottom = AuthentUiTheme.dimens.spacingMedium)
                .semantics { heading() },
            style = MaterialTheme.typography.titleMedium
        )

        Text(
            text = message.asString(),
            style = MaterialTheme.typography.bodyMedium
        )

        Text(
            text = stringResource(R.string.otp_notification_info),
            modifier = Modifier.padding(bottom = AuthentUiTheme.dimens.spacingLarge),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
