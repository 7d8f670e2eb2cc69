/*
 * Wraps an optional error text; a null text gives an empty error value.
 */
package authent.attest

import com.dalrera.android.services.common.helper.ErrorValueProvider

data class SFRAttestError(val error: String? = null) : ErrorValueProvider {
    override fun toErrorValue(): String {
        return error ?: ""
    }

    override fun includeHttpError() = true
}
