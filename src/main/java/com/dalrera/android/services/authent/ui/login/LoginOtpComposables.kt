/*
 * Builds the text shown once an OTP notification is available: a heading naming the channel, a
 * message carrying the destination address, and a fixed info line. Whether the notification is
 * email picks both the title and message resources. The three texts are emitted in order into the
 * caller's layout, spaced with theme dimensions.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.utils.UiText

internal object LoginOtpComposables {

    /**
     * The OTP notification content to set inside the login screen
     */
    val notificationContent: @Composable ((GenerateOTPResult.OTPNotification) -> Unit)
        get() {
            // isEmail() is checked separately for the title and the message, and any notification
            // that is not email gets the phone texts.
            return { otpNotification ->
                val notificationSublabel = if (otpNotification.isEmail()) {
                    UiText.ResourceText(ResourceIds.ResIdGroupThree.otpEmailTitle)
                } else {
                    UiText.ResourceText(ResourceIds.ResIdGroupThree.otpPhoneTitle)
                }

                val notificationLabel = if (otpNotification.isEmail()) {
                    // A null address is passed as an empty string, so the message still formats
                    // but shows no destination.
                    UiText.ResourceText(ResourceIds.ResIdGroupThree.otpEmailMessage, otpNotification.address ?: "")
                } else {
                    UiText.ResourceText(ResourceIds.ResIdGroupThree.otpPhoneMessage, otpNotification.address ?: "")
                }

                // Semantics mark this title as a heading so accessibility services can jump to it,
                // and its bottom padding separates it from the message.
                Text(
                    modifier = Modifier.padding(bottom = AuthentUiTheme.dimensions.titleBottomPadding).semantics { heading() },
                    text = notificationSublabel.asString(),
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = notificationLabel.asString(),
                    style = MaterialTheme.typography.bodyMedium
                )
                // The bottom padding on this last line spaces the whole block from content placed
                // after it.
                Text(
                    modifier = Modifier.padding(bottom = AuthentUiTheme.dimensions.infoBottomPadding),
                    text = stringResource(id = ResourceIds.ResIdGroupThree.otpNotificationInfo),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
}
