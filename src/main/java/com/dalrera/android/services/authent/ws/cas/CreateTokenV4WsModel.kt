package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.Serializable

/**
 * Object used to deserialize response when calling ws/cas/createTokenV4
 *
 * @param reponse parsed response data from server
 */
@Serializable
data class CreateTokenV4WsModel(
    val reponse: CreateTokenV4ReponseWsModel? = null
)
