/*
 * Serializable data holder for one mobile line's status, identifiers, location, operator and
 * nullable feature flags.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys absent from the input decode as null instead of failing
 * deserialization.
 */
@Serializable
data class HeimdallUserProfilesV3MobileLineWsModel(
    val status: String? = null,
    val activationDate: Long? = null,
    val msisdn: String? = null,
    val csuId: String? = null,
    val zipCode: String? = null,
    val pseudo: String? = null,
    val operator: String? = null,
    val tv: Boolean? = null,
    val npvr: Boolean? = null,
    val fwa: Boolean? = null
)
