/*
 * Wraps the store list read from the replayStores key, with each entry decoded as a StoreWsModel.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list type is non-nullable, so a null replayStores value fails decoding.
 */
@Serializable
internal data class StoresWsModel(
    @SerialName("replayStores")
    val replayStores: List<StoreWsModel>
)
