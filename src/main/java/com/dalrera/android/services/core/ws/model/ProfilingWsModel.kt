/*
 * Mutable serializable profiling fields, all nullable and null by default.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfilingWsModel(
    var operator: String? = null,
    var profile: String? = null,
    var environment: String? = null,
    var updateDate: String? = null
) {
    /**
     * Always returns an empty string, so no field value appears when printed.
     */
    override fun toString(): String {
        return ""
    }
}
