package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys; both fields are required, with no defaults.
 */
@Serializable
internal data class PushInfoV2OsWsModel(

    /**
     * Name of the OS
     */
    val name: String,

    /**
     * Version name of the OS
     */
    val versionName: String,
)
