/*
 * Holds one password rule as received: group, code, description, message and regex, all nullable.
 */
package com.dalrera.android.services.authent.model

data class PasswordRule(val group: String?,val code: String?,val description: String?,val message: String?,val regex: String?) {
    val groupValue get() = group
    val codeValue get() = code
    val descriptionValue get() = description
    val regexValue get() = regex
}
