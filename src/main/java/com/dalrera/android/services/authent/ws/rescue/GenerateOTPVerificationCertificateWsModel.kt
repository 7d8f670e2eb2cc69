package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

/**
 * The certificate to generate a verification OTP
 *
 * @param profilClient user account
 * @param media media for the notification (i.e mobile, mail)
 */
internal data class GenerateOTPVerificationCertificateWsModel(@SerializedName("profilClient") val profilClient: String = "", @SerializedName("media") val media: String?= null)
