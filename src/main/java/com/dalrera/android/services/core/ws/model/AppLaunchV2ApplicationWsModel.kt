/*
 * Application record whose fields have no defaults, so decoding needs every key to be present.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
data class AppLaunchV2ApplicationWsModel(
    var id : String,
    var versionCode : Long,
    var versionName : String
)
