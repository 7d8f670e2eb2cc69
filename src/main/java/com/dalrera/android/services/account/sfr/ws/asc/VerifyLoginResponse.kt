/*
 * Gson response wrapper whose one nullable field is read from the JSON key
 * ReponseGestionSecuriteVerifierLogin and stays null when absent.
 */
package com.dalrera.android.services.account.sfr.ws.asc

import com.dalrera.android.services.account.sfr.remote.data.VerifyLoginContent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyLoginResponse {
    @Expose
    @SerializedName("ReponseGestionSecuriteVerifierLogin")
    var verifyLoginContent: VerifyLoginContent? = null
}
