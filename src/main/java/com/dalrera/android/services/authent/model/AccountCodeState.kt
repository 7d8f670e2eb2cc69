/*
 * Models the result of an account code check: valid with a VerificationStatus, or invalid.
 */
package com.dalrera.android.services.authent.model

sealed interface AccountCodeState {
    data class Valid(val accountCode: VerificationStatus) : AccountCodeState
    data object Invalid : AccountCodeState
}
