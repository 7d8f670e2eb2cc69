package com.dalrera.android.services.authent.dataservice.otp

import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia

/**
 * Mutable OTP request state. The media and notification can be replaced after creation, and the
 * sent and verified flags are read separately.
 */
interface OtpRequest {

    /**
     * The notification used to send the code. It may be null, and it is replaced through
     * setNotification.
     */
    var notification: GenerateOTPResult.OTPNotification?

    /**
     * The media where the OTP code is sent.
     */
    var media: OTPMedia?

    /**
     * Indicate if the OTP code was sent.
     */
    val isSent: Boolean

    /**
     * Indicate if the OTP code was verified.
     */
    val isVerified: Boolean
}
