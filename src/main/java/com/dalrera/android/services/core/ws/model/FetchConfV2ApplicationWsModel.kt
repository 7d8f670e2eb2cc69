/*
 * Holds an application's id, version code and version name for JSON through kotlinx.serialization.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required, so decoding fails if any one is missing.
 */
@Serializable
data class FetchConfV2ApplicationWsModel(
    @SerialName("id")
    var id: String,
    @SerialName("versionCode")
    var versionCode: Long,
    @SerialName("versionName")
    var versionName: String
) {
}
