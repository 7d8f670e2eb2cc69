package otpui

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.ui.utils.UiText
import resources.R

/**
 * State of the OTP code screen: nothing to show until a code was sent, then its content.
 */
@Immutable
sealed interface OtpUiState {

    data object Initial : OtpUiState

    data class Content(val content: OtpContent) : OtpUiState
}

/**
 * What the OTP code screen shows: the notification the code was sent with, its texts, the code
 * typed or read from the SMS, and the error and progress of the current request.
 */
@Immutable
data class OtpContent(
    val otpNotification: GenerateOTPResult.OTPNotification,
    val footerInfoText: UiText?,
    val isVerified: Boolean,
    val isSent: Boolean,
    val headerInfoText: UiText,
    val errorMessage: UiText?,
    val isLoading: Boolean,
    val otpCode: String?,
    val smsCode: String?
) {
    /** The names the code entry content reads these values by. */
    val notification get() = otpNotification
    val prefilledCode get() = otpCode
    val phoneNumber get() = smsCode
    val helpText get() = footerInfoText
    val showResendLink get() = isSent
    val showHelpLink get() = isVerified
    val helpLink: UiText get() = UiText.ResourceText(R.string.message_use_other_contact_sms)
}

/**
 * A short message the OTP code screen shows once.
 */
sealed interface OtpMessage {
    data class ShowMessage(val text: UiText) : OtpMessage
}
