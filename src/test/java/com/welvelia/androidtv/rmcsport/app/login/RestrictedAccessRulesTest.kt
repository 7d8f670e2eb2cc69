package com.welvelia.androidtv.rmcsport.app.login

import com.dalrera.android.sport.common.model.RmcSportSession
import com.dalrera.android.sport.common.utils.extension.RmcSportGeoLocation
import com.dalrera.android.sport.common.utils.extension.RmcSportOffer
import com.dalrera.android.sport.common.utils.extension.RmcSportStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import rights.toRmcSportGeoLocation
import rights.toRmcSportOffer
import rights.toRmcSportStatus

/**
 * The user-rights values that decide between the main menu and the restricted-access screen (L6).
 */
class RestrictedAccessRulesTest {

    private fun session(offer: String?, status: String?, geolocation: String?) = RmcSportSession.Connected(
        "sport.demo@example.test",
        geoLocation = geolocation.toRmcSportGeoLocation(),
        offer = offer.toRmcSportOffer(),
        status = status.toRmcSportStatus()
    )

    @Test
    fun rightsStringsMapIgnoringCaseAndUnknownOtherwise() {
        assertEquals(RmcSportOffer.PREMIUM, "premium".toRmcSportOffer())
        assertEquals(RmcSportStatus.SUSPENDED, "SUSPENDED".toRmcSportStatus())
        assertEquals(RmcSportGeoLocation.FRAUD, "Fraud".toRmcSportGeoLocation())
        assertEquals(RmcSportOffer.UNKNOWN, null.toRmcSportOffer())
        assertEquals(RmcSportStatus.UNKNOWN, "CLOSED".toRmcSportStatus())
        assertEquals(RmcSportGeoLocation.UNKNOWN, "".toRmcSportGeoLocation())
    }

    @Test
    fun activePremiumInFranceIsPremium() {
        assertEquals(RmcSportSession.Connected.Access.PREMIUM, session("PREMIUM", "ACTIVATED", "OK").access)
        assertEquals(RmcSportSession.Connected.Access.PREMIUM, session("PREMIUM", "PENDING", null).access)
    }

    @Test
    fun prospectSuspendedOrBlockedLocationIsRestricted() {
        assertEquals(RmcSportSession.Connected.Access.NOT_PREMIUM, session("PROSPECT", "ACTIVATED", "OK").access)
        assertEquals(RmcSportSession.Connected.Access.NOT_PREMIUM, session("PREMIUM", "SUSPENDED", "OK").access)
        assertEquals(RmcSportSession.Connected.Access.NOT_PREMIUM, session("PREMIUM", "ACTIVATED", "COUNTRY").access)
    }

    @Test
    fun unknownOfferFallsBack() {
        assertEquals(RmcSportSession.Connected.Access.FALLBACK, session(null, "ACTIVATED", "OK").access)
    }
}
