/*
 * Gson-mapped sports-rights block of a user-rights response; url, offer and status stay null when
 * absent.
 */
package com.dalrera.android.tv.authent.ws.sekai.model

import com.google.gson.annotations.SerializedName

data class SekaiUserRightsRMCSportWsModel(
    @SerializedName("url") var url: String? = null,
    @SerializedName("offer") var offer: String? = null,
    @SerializedName("status") var status: String? = null
)
