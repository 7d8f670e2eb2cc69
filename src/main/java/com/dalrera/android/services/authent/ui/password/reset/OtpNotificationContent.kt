/*
 * Renders the text block shown after a one-time code is sent. It shows a heading and a message,
 * picking email or SMS wording from isEmail(), and then a fixed information line. Both chosen
 * texts are resolved through UiText.asString() while composing.
 */
package com.dalrera.android.services.authent.ui.password.reset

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
import app.resources8.ResourceIds

object OtpNotificationContent {

    @Composable
    fun Content(otpNotification: GenerateOTPResult.OTPNotification) {

        // Any notification that is not an email uses the SMS strings, so an unknown medium is
        // worded as SMS.
        val mainMessage = when {
            otpNotification.isEmail() -> UiText.ResourceText(ResourceIds.Strings.otpEmailTitle)
            else -> UiText.ResourceText(ResourceIds.Strings.otpSmsTitle)
        }

        val subMessage = when {
            // A null address is passed as an empty string, so the message keeps its format
            // argument and no null reaches it.
            otpNotification.isEmail() -> UiText.ResourceText(ResourceIds.Strings.otpEmailMessage, otpNotification.address ?: "")

            else -> UiText.ResourceText(ResourceIds.Strings.otpSmsMessage, otpNotification.address ?: "")
        }

        Text(
            modifier = Modifier
                .padding(bottom = AuthentUiTheme.dimensions.headingSpacing)
                .semantics {
                    // Marks this text as a heading so that accessibility services announce it as
                    // one.
                    heading()
                },
            text = mainMessage.asString(),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = subMessage.asString(),
            style = MaterialTheme.typography.bodyMedium
        )
        // sectionSpacing puts space below the information line, separating it from whatever is
        // laid out after this block.
        Text(
            modifier = Modifier.padding(bottom = AuthentUiTheme.dimensions.sectionSpacing),
            text = stringResource(ResourceIds.Strings.otpInfo),
            style = MaterialTheme.typography.bodyMedium
        )
    }

}
