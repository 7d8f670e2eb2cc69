package com.welvelia.android.exoplayer.v2.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Class that define detail about an [AsgardLicenseError] object.
 * @property appExceptionId [String] internal code of the error.
 * @property exceptionMessage [String] contains more details about the error.
 * @property internalCode [String] internal code value.
 * @property internalMessage [String] internal message value.
 * @property userCode [String] user code value.
 * @property userMessage [String] user message value.
 */
@StabilityInferred(parameters = 1)
internal data class AsgardLicenseErrorInternalMessage(
    @SerializedName("appExceptionId") val appExceptionId: String?,
    @SerializedName("exceptionMessage") val exceptionMessage: String?,
    @SerializedName("internalCode") val internalCode: String?,
    @SerializedName("internalMessage") val internalMessage: String?,
    @SerializedName("userCode") val userCode: String?,
    @SerializedName("userMessage") val userMessage: String?
)
