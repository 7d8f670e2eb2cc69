/*
 * Represents the user's sport session as either NotConnected or a Connected account. A Connected
 * session recomputes its access level from its offer, status and geolocation each time it is read.
 */
package com.dalrera.android.sport.common.model

import android.os.Parcelable
import com.dalrera.android.sport.common.utils.extension.RmcSportGeoLocation
import com.dalrera.android.sport.common.utils.extension.RmcSportOffer
import com.dalrera.android.sport.common.utils.extension.RmcSportStatus
import kotlinx.parcelize.Parcelize

sealed class RmcSportSession : Parcelable {

    @Parcelize
    data class Connected(val login: String,
                         val authentKey: String = "",
                         val geoLocation: RmcSportGeoLocation,
                         val offer: RmcSportOffer,
                         val status: RmcSportStatus) : RmcSportSession() {

        enum class Access {
            PREMIUM, NOT_PREMIUM, FALLBACK
        }

        /**
         * A FALLBACK access also gives false here.
         */
        val isPremium: Boolean
            get() = access == Access.PREMIUM

        val access: Access
            get() {
                // An UNKNOWN offer gives FALLBACK whatever the status or location; any offer other
                // than PREMIUM gives NOT_PREMIUM.
                return if (offer == RmcSportOffer.UNKNOWN) {
                    Access.FALLBACK
                } else if (offer == RmcSportOffer.PREMIUM) {
                    // For example, PREMIUM with PENDING and an UNKNOWN location gives PREMIUM, but
                    // an EXPIRED-like status or a failing location gives NOT_PREMIUM.
                    if (status == RmcSportStatus.ACTIVATED || status == RmcSportStatus.PENDING) {

                        // On prends en compte la non vérification de la geoloc
                        if (geoLocation == RmcSportGeoLocation.OK || geoLocation == RmcSportGeoLocation.UNKNOWN) {
                            Access.PREMIUM
                        } else {
                            Access.NOT_PREMIUM
                        }
                    } else {
                        Access.NOT_PREMIUM
                    }
                } else {
                    Access.NOT_PREMIUM
                }
            }
    }

    @Parcelize
    object NotConnected : RmcSportSession()
}
