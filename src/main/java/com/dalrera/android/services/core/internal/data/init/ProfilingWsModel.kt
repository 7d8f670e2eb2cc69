package com.dalrera.android.services.core.internal.data.init

import androidx.annotation.RestrictTo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Holds profile information
 *
 * @property operator operator id
 * @property profile profile id
 * @property environment environment
 * @property updateDate Date of update of this information
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
data class ProfilingWsModel(
    @Expose
    @SerializedName("operator")
    var operator: String? = null,

    @Expose
    @SerializedName("profile")
    var profile: String? = null,

    @Expose
    @SerializedName("environment")
    var environment: String? = null,

    @Expose
    @SerializedName("updateDate")
    var updateDate: String? = null
) {
    /**
     * Returns an empty string instead of the generated data class text, so no field value appears
     * wherever this object is printed or logged.
     */
    override fun toString(): String {
        return ""
    }
}
