/*
 * Holds one internet subscription entry of a user profiles response, read in by
 * kotlinx.serialization.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a field missing from the input decodes as null, or as an empty
 * list for landLines.
 */
@Serializable
internal data class HeimdallUserProfilesV3InternetSubscriptionWsModel(
    val status: String? = null,
    val siebelId: String? = null,
    val pseudo: String? = null,
    val originalSiebelId: String? = null,
    val procableId: String? = null,
    val landLines: List<HeimdallUserProfilesV3LandLineWsModel> = emptyList()
)
