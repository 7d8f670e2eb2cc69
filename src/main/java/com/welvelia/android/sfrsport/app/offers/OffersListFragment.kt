package com.welvelia.android.sfrsport.app.offers

/**
 * The offers list opened from a link title.
 */
class OffersListFragment : OffersFragment()
