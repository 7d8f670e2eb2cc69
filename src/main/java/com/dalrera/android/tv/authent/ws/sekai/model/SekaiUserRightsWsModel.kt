/*
 * Gson-mapped user-rights response: an optional sports block, startover and npvr flags, a status
 * and a raw geolocation string. Any field missing from the JSON stays null.
 */
package com.dalrera.android.tv.authent.ws.sekai.model

import com.google.gson.annotations.SerializedName

data class SekaiUserRightsWsModel constructor(
    @SerializedName("rmcsport") var rmcsport: SekaiUserRightsRMCSportWsModel? = null,
    @SerializedName("startover") var startover: Boolean? = null,
    @SerializedName("npvr") var npvr: Boolean? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("geolocation") var geolocation: String? = null
)
