package com.dalrera.android.services.authent.dataservice.otp;

import annotations.Nullable2;

import com.dalrera.android.services.authent.model.GenerateOTPResult;
import com.dalrera.android.services.authent.model.OTPMedia;

/**
 * Mutable OTP request state. The media and notification can be replaced after creation, and the
 * sent and verified flags are read separately.
 */
public interface OtpRequest {

    /**
     * The notification used to send the code. It may be null, and it is replaced through
     * setNotification.
     */
    @Nullable2
    GenerateOTPResult.OTPNotification getNotification();

    /**
     * The media where the OTP code is sent.
     */
    @Nullable2
    OTPMedia getMedia();

    /**
     * Indicate if the OTP code was sent.
     */
    boolean isSent();

    /**
     * Indicate if the OTP code was verified.
     */
    boolean isVerified();

    /**
     * Change the notification used by the request to send the OTP code.
     *
     * @param notification the notification used by the request to send the OTP code.
     */
    void setNotification(@Nullable2 GenerateOTPResult.OTPNotification notification);

    /**
     * Change the media where the OTP code is sent.
     *
     * @param otpMedia the media of the OTP code.
     */
    void setMedia(@Nullable2 OTPMedia otpMedia);
}
