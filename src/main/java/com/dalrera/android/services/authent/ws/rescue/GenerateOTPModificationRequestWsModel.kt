package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

/**
 * The request to generate the otp certificate (certificate modification)
 *
 * @param certificate the [GenerateOTPModificationCertificateWsModel] with rescue media data
 */
internal data class GenerateOTPModificationRequestWsModel(@SerializedName("securiteActeOtp") val certificate: GenerateOTPModificationCertificateWsModel? = null)
