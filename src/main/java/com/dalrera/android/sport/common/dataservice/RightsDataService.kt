package com.dalrera.android.sport.common.dataservice

/**
 * User rights that the TV screens check before playing a channel.
 */
interface RightsDataService {

    fun isAuthenticated(): Boolean

    fun isAccessGranted(): Boolean

    fun isEntitled(): Boolean

    fun isChannelRestricted(serviceId: String): Boolean
}
