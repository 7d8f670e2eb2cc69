/*
 * Maps one store object from a serialized payload through kotlinx.serialization, binding each
 * property to its listed serial name.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id rejects null; the other four fields accept null.
 */
@Serializable
internal data class StoreWsModel(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String?,
    @SerialName("access")
    val access: Boolean?,
    @SerialName("images")
    val images: List<GaiaImageWsModel>?,
    @SerialName("channelId")
    val channelId: String?
)
