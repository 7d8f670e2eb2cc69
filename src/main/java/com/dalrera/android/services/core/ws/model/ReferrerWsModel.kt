/*
 * Serializable referrer with a required type and nullable source and detail.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
data class ReferrerWsModel(
    var type: String,
    var source: String?,
    var detail: String?
) {
    companion object
}
