package com.dalrera.android.services.authent.ws.personal

import com.google.gson.annotations.SerializedName

/**
 * The certificate to generate a personal info OTP
 *
 * @param typeActe type of the certificate
 * @param media media for the notification (i.e mobile, mail)
 */
internal data class GeneratePersonalInfoOTPRequestWsModel(@SerializedName("typeActe") val typeActe: String, @SerializedName("media") val media: String?= null)
