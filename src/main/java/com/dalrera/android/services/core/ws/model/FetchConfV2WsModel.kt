/*
 * Serializable response model in which every field defaults to null, so a payload that omits any
 * of these keys still decodes.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FetchConfV2WsModel(
    val timestamp: String? = null,
    val action: ActionWsModel? = null,
    val configurations: List<ConfigurationWsModel>? = null,
    val polls: PollsWsModel? = null,
)
