/*
 * Maps CAS web-service models to domain authentication results. A token response becomes either a
 * usable token or a demand for an OTP. An OTP-generation reply becomes a notification. The token
 * is checked first, so a non-blank token wins even when a challenge is also sent.
 */
package com.dalrera.android.services.authent.ws.cas

import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.TokenResult

/**
 * Returns null when there is neither a non-blank token nor a non-blank challenge. Missing OTP
 * media give an empty list, and a missing notification gives null.
 */
fun CreateTokenV4ReponseWsModel.toTokenResult(): TokenResult? {

    // If token is present, it's validated
    authentification?.token
        ?.takeIf { it.isNotBlank() }
        ?.let { token ->
            authentification.toTokenResult(token)?.let {
                return it
            }
        }

    // If otp context is require, OTP generation is needed
    authentification?.challenge
        ?.takeIf { it.isNotBlank() }
        ?.let { challenge ->

            return TokenResult.NeedOTP(
                challenge = challenge,
                otpAvailableMedia = otpData?.medias?.map {
                    OTPMedia(libelle = it.libelle, media = it.media, type = it.type, adresse = it.adresse, notification = it.notification)
                } ?: emptyList(),
                generatedOtpMedia = otpData?.notification?.let {
                    GenerateOTPResult.OTPNotification(
                        media = it.media,
                        notification = it.notification,
                        address = it.address,
                        expirationTimestamp = it.dateExpiration
                    )
                }
            )
        }

    return null
}

/**
 * Without dateExpiration, the expiry defaults to the current time plus 24 * 60 * 60 * 1000 =
 * 86,400,000 ms, which is one day.
 */
internal fun CreateTokenV4AuthenticationWsModel.toTokenResult(token: String) = TokenResult.Token(
    token = token,
    expirationTimestamp = this.dateExpiration ?: with(System.currentTimeMillis()) { this + 24 * 60 * 60 * 1000 }
)


/**
 * Null when reponse, otpData or notification is missing.
 */
internal fun GenerateOtpToLoginWsModel.toOTPNotification() =
    this.reponse?.otpData?.notification?.let {
        GenerateOTPResult.OTPNotification(
            media = it.media,
            notification = it.notification,
            address = it.address,
            expirationTimestamp = it.dateExpiration
        )
    }
