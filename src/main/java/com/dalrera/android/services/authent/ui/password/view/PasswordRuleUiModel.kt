/*
 * Carries one password rule's state, code, label and regex for display.
 */
package com.dalrera.android.services.authent.ui.password.view

data class PasswordRuleUiModel(val state: RuleState, val code: String, val label: String, val regex: String)
