/*
 * Carries any error object; toString prints its error value only when the object is an
 * ErrorValueProvider, and otherwise prints an empty one.
 */
package account.api

import com.dalrera.android.services.common.helper.ErrorValueProvider

class CheckIfAuthorizedException(val error: Any) : Exception() {
    override fun toString(): String {
        return "CheckIfAuthorizedError(${(error as? ErrorValueProvider)?.toErrorValue() ?: ""})"
    }
}
