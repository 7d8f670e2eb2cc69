/*
 * Serializable form of network details whose two fields default to null when absent.
 */
package com.dalrera.android.services.core.ws.model

import com.dalrera.android.services.core.internal.data.Network
import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkWsModel(
    val simCode: String? = null,
    val bearer: String? = null,
) {
    /**
     * Builds the model from an internal Network's simCode and bearer.
     */
    constructor(network: Network) : this(network.simCode, network.bearer)
}
