/*
 * A kotlinx-serializable data record where ts and sessionId are required and every other field may
 * be null, with network nested as a NetworkWsModel.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates a serializer from this declaration, so property names serve
 * as the encoded field names.
 */
@Serializable
internal data class RTTagWsModel(
    val ts: String,
    val sessionId: String,
    val sessionType: String?,
    val type: String?,
    val key: String?,
    val value: String?,
    val identity: String?,
    val line: String?,
    val order: String?,
    val durationInMs: Int?,
    val kv: HashMap<String, String>?,
    val osVersionName: String?,
    val appVersionName: String?,
    val network: NetworkWsModel?,
)
