/*
 * Pairs the OTP generation result with the act name that validation later needs, which may be
 * null.
 */
package com.dalrera.android.services.authent.dataservice.otp.vinci.transformation

import com.dalrera.android.services.authent.model.GenerateOTPResult

data class VinciTransformationContactMediaOtpResult(val otpNotification: GenerateOTPResult, val actName: String?)
