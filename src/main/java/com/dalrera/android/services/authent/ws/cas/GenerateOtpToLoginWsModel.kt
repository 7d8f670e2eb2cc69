/*
 * Serializable wrapper for the OTP login generation response, whose optional "reponse" field
 * defaults to null when absent.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
internal data class GenerateOtpToLoginWsModel(
    @SerialName("reponse")
    val reponse: GenerateOtpToLoginResponseWsModel? = null
)
