/*
 * Holds one user profile as decoded by Gson from JSON. It carries name and status strings, several
 * identifier strings and two login lists. It also has nested objects for OTT, white label, OMT and
 * NextTV, and most of those sit beside their own id string. It keeps both fixed-line and mobile
 * line lists. Nothing here computes or checks anything; callers read the fields directly.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson can call. An
 * absent key then keeps its default: null for most fields, and an empty list for landLines and
 * mobileLines.
 */
data class HeimdallUserProfilesWsModel(
    @SerializedName("civility") val civility: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("siebelId") val siebelId: String? = null,
    @SerializedName("originalSiebelId") val originalSiebelId: String? = null,
    @SerializedName("procableId") val procableId: String? = null,
    @SerializedName("ascId") val ascId: String? = null,
    @SerializedName("logins") val logins: List<String>? = null,
    @SerializedName("suggestedLogins") val suggestedLogins: List<String>? = null,

    /* OTT */
    @SerializedName("ottId") val ottId: String? = null,
    @SerializedName("ott") val ott: HeimdallUserProfileOttWsModel? = null,
    @SerializedName("whiteLabel") val whiteLabel: HeimdallUserProfileWhiteLabelWsModel? = null,
    @SerializedName("landLines") val landLines: List<HeimdallUserProfileLandLineWsModel>  = emptyList(),
    @SerializedName("mobileLines") val mobileLines: List<HeimdallUserProfileMobileLineWsModel> = emptyList(),

    /* OMT */
    @SerializedName("omtId") val omtId: String? = null,
    @SerializedName("omt") val omt: HeimdallUserProfileOmtWsModel? = null,

    /* NextTV */
    @SerializedName("nexttvId") val nexttvId: String? = null,
    @SerializedName("nexttv") val nexttv: HeimdallUserProfileNextTvWsModel? = null
)
