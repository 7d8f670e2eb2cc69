/*
 * Builds the user-facing password rules from domain rules and rechecks them against what the user
 * types. toPasswordRules gives the starting list with every rule Unvalidated.
 * copyRulesAfterCheckWithNewPassword then returns a fresh list with each rule's state set from the
 * current password and its confirmation.
 */
package com.dalrera.android.services.authent.ui.password.reset.newpassword

import com.dalrera.android.services.authent.model.PasswordRule
import com.dalrera.android.services.authent.ui.password.view.PasswordRuleUiModel
import com.dalrera.android.services.authent.ui.password.view.RuleState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal object NewPasswordRulesHelper {

    /**
     * The input list is left unchanged and copies are returned; each rule is checked in its own
     * coroutine on Dispatchers.Default, and awaitAll keeps the input order.
     */
    suspend fun copyRulesAfterCheckWithNewPassword(
        newPassword: String,
        confirmPassword: String,
        rules: List<PasswordRuleUiModel>
    ): List<PasswordRuleUiModel> = coroutineScope {
        return@coroutineScope rules.map {
            async(Dispatchers.Default) {
                // A blank password, meaning empty or whitespace only, fails every rule, including
                // the confirmation rule when both fields hold the same spaces.
                val validRule = if (newPassword.isBlank()) {
                    false
                } else {
                    // This one code is checked by equality with the confirmation field, and its
                    // regex is ignored.
                    if (it.code == "MOT_DE_PASSE_IDENTIQUE_SA_CONFIRMATION") {
                        newPassword == confirmPassword
                    } else {
                        // matches needs the whole password to fit the pattern, not just a part of
                        // it; the Regex is compiled again on each call.
                        Regex(pattern = it.regex).matches(newPassword)
                    }
                }
                it.copy(state = if (validRule) RuleState.Validated else RuleState.Unvalidated)
            }
        }.awaitAll()
    }

    // Rules of group GRP_3 and rules with missing fields are left out.
    fun toPasswordRules(rules: List<PasswordRule>) = rules.mapNotNull {
        if (it.groupValue == "GRP_3") {
            null
        } else {
            PasswordRuleUiModel(
                state = RuleState.Unvalidated,
                code = it.codeValue ?: return@mapNotNull null,
                label = it.descriptionValue ?: return@mapNotNull null,
                regex = it.regexValue ?: return@mapNotNull null
            )
        }
    }
}
