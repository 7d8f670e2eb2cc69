package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

/**
 * The request to generate the otp certificate (certificate verification)
 *
 * @param certificate the [GenerateOTPVerificationCertificateWsModel] with rescue media data
 */
internal data class GenerateOTPVerificationRequestWsModel(@SerializedName("securiteActeOtp") val certificate: GenerateOTPVerificationCertificateWsModel? = null)
