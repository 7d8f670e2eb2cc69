/*
 * kotlinx.serialization wrapper that reads the "erreur" key into an optional CAS error.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CasErrorResponseWsModel(
    @SerialName("erreur") var casErrorWsModel: CasErrorWsModel? = null
)
