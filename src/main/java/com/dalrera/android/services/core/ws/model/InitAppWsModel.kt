/*
 * Serializable init-app payload; every field is nullable and defaults to null, so missing keys
 * decode without error.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class InitAppWsModel(
    val ts: String? = null,
    val action: ActionWsModel? = null,
    val polls: PollsWsModel? = null,
    val configurations: List<ConfigurationWsModel>? = null,
    val identities: IdentitiesWsModel? = null,
)
