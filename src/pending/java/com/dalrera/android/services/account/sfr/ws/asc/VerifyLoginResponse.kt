package com.dalrera.android.services.account.sfr.ws.asc

import e.c.d.z.Expose
import e.c.d.z.SerializedName

/**
 * verifyLoginContent stays null when the reply has no ReponseGestionSecuriteVerifierLogin key.
 */
class VerifyLoginResponse {
    @Expose
    @SerializedName("ReponseGestionSecuriteVerifierLogin")
    var verifyLoginContent: VerifyLoginContent? = null
}
