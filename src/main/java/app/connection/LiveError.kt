/*
 * Models live-connection errors as error values: a free-text generic error, or a coded error that
 * also supplies a title and description as provider info.
 */
package app.connection

import account.info.ProviderInfo
import com.dalrera.android.services.common.helper.ErrorValueProvider

sealed class LiveError : ErrorValueProvider {
    data class GenericError(
        val message: String,
    ) : LiveError() {
        /**
         * An empty message falls back to the literal "GenericError", so the error value is never
         * blank.
         */
        override fun toErrorValue(): String {
            if (message.isEmpty()) {
                return "GenericError"
            }
            return message
        }

        override fun toString(): String {
            if (message.isEmpty()) {
                return "GenericError"
            }
            return message
        }
    }

    data class SpecificError(
        val internalCode: String,
        val errorMessage: String?,
        val userCode: String,
        val appExceptionId: String,
    ) : LiveError(), ProviderInfo {
        /**
         * Prefers appExceptionId; if it is empty, uses errorMessage, or an empty string when that
         * is null.
         */
        override fun toErrorValue(): String {
            return appExceptionId.ifEmpty {
                errorMessage.orEmpty()
            }
        }

        override fun toString(): String {
            return appExceptionId.ifEmpty {
                errorMessage.orEmpty()
            }
        }

        /**
         * The title is the internal code; the description below is the user-facing code.
         */
        override fun getTitle(): String {
            return internalCode
        }

        override fun getDescription(): String {
            return userCode
        }
    }

    /**
     * Every LiveError subtype reports that HTTP errors are included.
     */
    override fun includeHttpError(): Boolean {
        return true
    }
}
