/*
 * Holds landline profile fields for kotlinx.serialization; every property is nullable and defaults
 * to null, so keys missing from the input decode without error.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import kotlinx.serialization.Serializable

/**
 * Each property name is used as its serialized key, since none carries a SerialName override.
 */
@Serializable
data class HeimdallUserProfilesV3LandLineWsModel(
    val status: String? = null,
    val activationDate: Long? = null,
    val operator: String? = null,
    val infrastructure: String? = null,
    val offerType: String? = null,
    val loginRadius: String? = null,
    val idur: String? = null,
    val zipCode: String? = null,
    val maxAllowedTvApps: Int? = null,
    val maxAllowedMainTvApps: Int? = null,
    val npvr: Boolean? = null,
    val tv: Boolean? = null
)
