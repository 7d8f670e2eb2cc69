package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * WS data model to define a rule
 *
 * @param code code identifying message in translation
 * @param message error message returned by API
 */

data class PasswordRuleV2WsModel constructor(
    @SerializedName("code") var code: String? = null,
    @SerializedName("message") var message: String? = null
)
