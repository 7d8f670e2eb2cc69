package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

/**
 * The certificate to modify the rescue media
 *
 * @param profilClient user account
 * @param rescueMediaValue new rescue media value
 */
internal data class GenerateOTPModificationCertificateWsModel(@SerializedName("profilClient") val profilClient: String = "", @SerializedName("adresseNotification") val rescueMediaValue: String?= null)
