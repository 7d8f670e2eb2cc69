/*
 * Models the result of an OTP request: either no OTP is needed, or a serializable notice of where
 * the code was sent.
 */
package com.dalrera.android.services.authent.model

import kotlinx.serialization.Serializable

sealed class GenerateOTPResult {
    data object NoOTPNeeded : GenerateOTPResult()

    @Serializable
    data class OTPNotification(
        val media: String?,
        val notification: String?,
        val address: String?,
        /** Expiration timestamp. Optional */
        val expirationTimestamp: Long? = null
    ) : GenerateOTPResult() {

        /**
         * When notification is set, it alone decides: notification "SMS" with media "EMAIL" gives
         * false. Media containing "EMAIL" counts only when notification is null.
         */
        fun isEmail() : Boolean =
            this.notification?.let { notification -> notification == "EMAIL" }
            ?: this.media?.let { media -> media.contains("EMAIL") } == true


        /**
         * Follows the same order as isEmail, but media is matched on "MOBILE" rather than "SMS".
         */
        fun isSMS() : Boolean =
            this.notification?.let { notification -> notification == "SMS" }
            ?: this.media?.let { media -> media.contains("MOBILE") } == true
    }

}
