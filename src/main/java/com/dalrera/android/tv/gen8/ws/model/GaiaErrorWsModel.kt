/*
 * Carries an error payload's codes and messages, read from JSON by Gson.
 */
package com.dalrera.android.tv.gen8.ws.model

import com.google.gson.annotations.SerializedName

/**
 * All six fields default to null, so any omitted key stays null; codes are strings, not numbers.
 */
data class GaiaErrorWsModel(
    @SerializedName("appExceptionId") var appExceptionId: String? = null,
    @SerializedName("exceptionMessage") var exceptionMessage: String? = null,
    @SerializedName("internalCode") var internalCode: String? = null,
    @SerializedName("internalMessage") var internalMessage: String? = null,
    @SerializedName("userCode") var userCode: String? = null,
    @SerializedName("userMessage") var userMessage: String? = null
)
