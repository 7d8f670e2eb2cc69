/*
 * Holds a decoded user profile payload: a status, an identifier, three optional nested objects,
 * and lists of internet subscriptions, mobile lines, logins and suggested logins.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input decodes to null or an empty list
 * instead of failing.
 */
@Serializable
internal data class HeimdallUserProfilesV3WsModel(
        val status : String? = null,
        val ascId : String? = null,
        val ott : HeimdallUserProfilesV3OttWsModel? = null,
        val omt : HeimdallUserProfilesV3OmtWsModel? = null,
        val rmc : HeimdallUserProfilesV3RmcWsModel? = null,
        val internetSubscriptions : List<HeimdallUserProfilesV3InternetSubscriptionWsModel> = emptyList(),
        val mobileLines : List<HeimdallUserProfilesV3MobileLineWsModel> = emptyList(),
        val logins : List<String> = emptyList(),
        val suggestedLogins : List<String> = emptyList(),
)
