package com.welvelia.android.exoplayer.v2.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Class for asgard drm server error details values
 * @property internalErrorName [String] value
 * @property internalMessage [String] value
 */
@StabilityInferred(parameters = 1)
internal data class AsgardLicenseErrorDetails(
    @SerializedName("internalErrorName") val internalErrorName: String?,
    @SerializedName("internalMessage") val internalMessage: String?
)
