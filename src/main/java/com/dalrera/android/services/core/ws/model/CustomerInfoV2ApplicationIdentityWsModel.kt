/*
 * Serializable identity record whose secondary constructor builds it from an Identity, converting
 * identity.type to a string through IdentityWsModel.typeForIndex.
 */
package com.dalrera.android.services.core.ws.model

import com.dalrera.android.services.common.api.data.Identity
import kotlinx.serialization.Serializable

@Serializable
internal data class CustomerInfoV2ApplicationIdentityWsModel(
    val type: String,
    val value: String,
    val isNetworkAuthenticated: Boolean
) {
    /**
     * userId becomes value; the network-authentication flag is copied unchanged.
     */
    constructor(identity: Identity) : this(
        type = IdentityWsModel.typeForIndex(identity.type),
        value = identity.userId,
        isNetworkAuthenticated = identity.isNetworkAuthenticated
    )
}
