/*
 * Holds one serializable one-time-password delivery option. The email and SMS checks look only at
 * the notification field and need an exact, case-sensitive match.
 */
package com.dalrera.android.services.authent.model

import kotlinx.serialization.Serializable

@Serializable
data class OTPMedia(val type: String?, val notification: String?, val media: String?, val libelle: String?, val adresse: String?) {

    companion object
    fun isEmail(): Boolean {
        return notification == "EMAIL"
    }

    fun isSMS(): Boolean {
        return notification == "SMS"
    }
}
