/*
 * Serializable referrer record: source is required, detail may be null but has no default.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class InstallReferrerWsModel(
    val source: String,
    val detail: String?
)
