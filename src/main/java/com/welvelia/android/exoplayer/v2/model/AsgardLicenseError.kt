package com.welvelia.android.exoplayer.v2.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Class that define errors given by Asgard DRM server.
 * @property status [String] status value.
 * @property errorCode [String] constant value
 * @property errorDetails [String] details about error.
 */
@StabilityInferred(parameters = 1)
internal data class AsgardLicenseError(
    @SerializedName("status") val status: String?,
    @SerializedName("errorCode") val errorCode: String?,
    @SerializedName("errorDetails") val errorDetails: String?
)
