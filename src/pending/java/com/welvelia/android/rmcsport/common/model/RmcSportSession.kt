package com.welvelia.android.rmcsport.common.model

import android.os.Parcel
import android.os.Parcelable
import com.welvelia.android.rmcsport.common.utils.extension.RmcSportGeoLocation
import com.welvelia.android.rmcsport.common.utils.extension.RmcSportOffer
import com.welvelia.android.rmcsport.common.utils.extension.RmcSportStatus

/**
 * Model for RMC Sport session state.
 */
sealed class RmcSportSession : Parcelable {

    /**
     * Not connected session
     */
    object NotConnected : RmcSportSession() {

        /**
         * A marker int is written and then read and discarded by NotConnectedCreator, so both
         * sides must stay paired.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = NotConnectedCreator()

        class NotConnectedCreator : Parcelable.Creator<NotConnected> {
            override fun createFromParcel(parcel: Parcel): NotConnected {
                parcel.readInt()
                return NotConnected
            }

            override fun newArray(size: Int): Array<NotConnected?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Connected session state
     */
    data class Connected(
            /**
             * ID Plus login
             */
            val login: String,
            /**
             * Type du compte utilisé
             */
            val accountType: String,
            /**
             * User geolocation
             */
            val geoLocation: RmcSportGeoLocation,
            /**
             * User premium offer
             */
            val offer: RmcSportOffer,
            /**
             * User premium status
             */
            val status: RmcSportStatus
    ) : RmcSportSession() {

        /**
         * When a user is connected, evaluate which state of premium he has
         */
        fun getPremiumState(): PremiumState {
            // An unknown offer returns FALLBACK before status and geolocation are checked.
            if (offer == RmcSportOffer.UNKNOWN) {
                return PremiumState.FALLBACK
            }

            // PREMIUM needs an activated or pending status and an OK or unknown geolocation; any
            // other combination falls through to NOT_PREMIUM.
            if (offer == RmcSportOffer.PREMIUM) {
                // A pending RMC Sport status is considered as premium
                if ((status == RmcSportStatus.ACTIVATED || status==RmcSportStatus.PENDING) && (geoLocation == RmcSportGeoLocation.OK || geoLocation == RmcSportGeoLocation.UNKNOWN)) {
                    return PremiumState.PREMIUM
                }
            }

            // Other use cases handle as not premium
            return PremiumState.NOT_PREMIUM
        }

        /**
         * Detect if a user is considered as premium
         */
        val isPremium: Boolean
            get() = getPremiumState() == PremiumState.PREMIUM

        /**
         * Possible state for Premium
         */
        enum class PremiumState {
            PREMIUM,
            NOT_PREMIUM,
            FALLBACK // When the premium offer is unknown
        }

        /**
         * The write order (login, accountType, geoLocation, offer, status) must match the read
         * order in ConnectedCreator exactly.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(login)
            out.writeString(accountType)
            geoLocation.writeToParcel(out, flags)
            offer.writeToParcel(out, flags)
            status.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = ConnectedCreator()
        }

        class ConnectedCreator : Parcelable.Creator<Connected> {
            override fun createFromParcel(parcel: Parcel): Connected {
                // login and accountType are non-null when written, so the !! assertions hold for
                // parcels written by writeToParcel.
                return Connected(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        RmcSportGeoLocation.CREATOR.createFromParcel(parcel),
                        RmcSportOffer.CREATOR.createFromParcel(parcel),
                        RmcSportStatus.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Connected?> {
                return arrayOfNulls(size)
            }
        }

    }


}
