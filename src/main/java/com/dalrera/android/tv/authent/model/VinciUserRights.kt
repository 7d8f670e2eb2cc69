/*
 * Serializable record of a login with an optional geolocation and two optional fields read from
 * snake_case keys.
 */
package com.dalrera.android.tv.authent.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VinciUserRights(
    val login: String,
    val geolocation: String?,
    @SerialName("rmc_sport_offer") val rmcSportOffer: String?,
    @SerialName("rmc_sport_status") val rmcSportStatus: String?
)
