/*
 * Serializable wrapper for a list of application identities, empty by default.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class IdentitiesWsModel(val applicationIdentities: List<IdentityWsModel> = ArrayList()) {
    override fun toString() = ""
}
