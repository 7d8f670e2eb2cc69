package com.dalrera.android.sport.common.utils.extension

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * RMC Sport offer of the user rights (Sekai "rmcsport.offer"); UNKNOWN when missing or unrecognised.
 */
@Parcelize
enum class RmcSportOffer : Parcelable {
    PREMIUM,
    ACCESS,
    PROSPECT,
    UNKNOWN
}
