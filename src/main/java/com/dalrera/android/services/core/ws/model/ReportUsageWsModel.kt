/*
 * Serializable usage report with an optional ts; toString always returns an empty string.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ReportUsageWsModel(
    val ts: String? = null
) {

    override fun toString(): String = ""

    companion object
}
