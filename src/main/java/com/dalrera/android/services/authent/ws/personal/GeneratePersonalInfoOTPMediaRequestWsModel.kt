package com.dalrera.android.services.authent.ws.personal

import com.google.gson.annotations.SerializedName

/**
 * The certificate to generate a personal info OTP
 *
 * @param typeActe type of the certificate
 */
internal data class GeneratePersonalInfoOTPMediaRequestWsModel(@SerializedName("typeActe") val typeActe: String)
