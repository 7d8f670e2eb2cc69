package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * WS data model to define a rule
 *
 * @param group Indicates the group to which the rule belongs
 * @param code Uniquely identifies the rule. This code makes it possible to add a specific display to
 * this rule, that is to say that certain rules exist but are not systematically displayed in the user
 * interface to avoid overcrowding the interface.
 * @param description A description of the rule, it is read more as technical information. Indicates
 * in particular what fails in the password (a regex mismatch, a threshold not reached ...)
 * @param message Contains the message to display for this rule
 * @param regex The regular expression that the password must match for this rule to validate to true.
 * This is used to make password validation and display the user interface more closely linked to
 * the API settings.
 */
data class PasswordRuleWsModel constructor(
    @SerializedName("groupe") val group: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("regex") val regex: String? = null
)
