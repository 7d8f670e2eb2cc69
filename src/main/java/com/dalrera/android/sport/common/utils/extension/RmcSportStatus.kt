package com.dalrera.android.sport.common.utils.extension

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * RMC Sport subscription status of the user rights (Sekai "rmcsport.status"), the values of
 * [app.parsing.SubscriptionStatus]; UNKNOWN when missing or unrecognised.
 */
@Parcelize
enum class RmcSportStatus : Parcelable {
    ACTIVE,
    ACTIVATED,
    PENDING,
    SUSPENDED,
    PROSPECT,
    TERMINATED,
    UNKNOWN
}
