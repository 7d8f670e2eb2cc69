package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

/**
 * id and versionName are always required; connector, token and settings may be null.
 */
@Serializable
internal data class PushInfoV2ApplicationWsModel(
    /**
     * App ID
     */
    val id: String,

    /**
     * Application version
     */
    val versionName: String,

    /**
     * Push connector
     */
    val pushConnector: String?,

    /**
     * Push token
     */
    val pushToken: String?,

    /**
     * Push settings
     */
    val pushSettings: String?,
)
