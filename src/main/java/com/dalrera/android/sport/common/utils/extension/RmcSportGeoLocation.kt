package com.dalrera.android.sport.common.utils.extension

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Geolocation verdict of the user rights (Sekai "geolocation"); UNKNOWN when missing or unrecognised.
 */
@Parcelize
enum class RmcSportGeoLocation : Parcelable {
    OK,
    FRAUD,
    COUNTRY,
    ANONYM,
    UNKNOWN
}
