package notifications

import com.dalrera.android.services.authent.model.OTPMedia

/**
 * Maps [OTPMedia] to [OtpMediaUiModel]
 * @return [OtpMediaUiModel] or null if media is neither e-mail nor SMS, or has no media code or address
 */
fun OTPMedia.toOtpMediaUiModel(): OtpMediaUiModel? {
    // E-mail is tested first, so a media answering both maps to Mail.
    val notification = when {
        isEmail() -> ContactMethod.Mail
        isSMS() -> ContactMethod.SMS
        else -> {
            return null
        }
    }
    // Returns null if media code or address is missing.
    val mediaCode = media ?: return null
    val address = adresse ?: return null
    return OtpMediaUiModel(
        mediaCode,
        notification,
        address
    )
}
