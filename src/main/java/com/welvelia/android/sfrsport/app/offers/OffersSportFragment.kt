package com.welvelia.android.sfrsport.app.offers

/**
 * The offers shown to a connected account without premium access.
 */
class OffersSportFragment : OffersFragment()
