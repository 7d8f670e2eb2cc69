package authent.account

import account.info.ProviderInfo
import com.dalrera.android.services.common.helper.ErrorValueProvider

sealed class AuthentError : ErrorValueProvider {

    override fun includeHttpError() = true

    /**
     * Specific authentication error
     * @param internalCode Internal error code.
     * @param userMessage Message for end user can be displayed.
     * @param userCode Technical code displayed for end user.
     * @param appExceptionId Analytics exception action id.
     */
    data class SpecificError(val internalCode: String, val userMessage: String, val userCode: String, val appExceptionId: String) : AuthentError(), ProviderInfo {

        /**
         * appExceptionId takes precedence, and userMessage is used only when it is empty. toString
         * mirrors this.
         */
        override fun toErrorValue(): String {
            return if(appExceptionId.isEmpty()) {
                userMessage
            } else appExceptionId
        }

        override fun toString(): String {
            return if(appExceptionId.isEmpty()) {
                userMessage
            } else appExceptionId
        }

        /**
         * For ProviderInfo, the title is the internal code and the description is the user code,
         * not the message.
         */
        override fun getTitle(): String {
            return internalCode
        }

        override fun getDescription(): String {
            return userCode
        }
    }

    /**
     * Generic authentication error
     * @param message Raw message to display to customer.
     */
    data class GenericError(val message: String) : AuthentError() {

        /**
         * An empty message falls back to the literal "GenericError", so the value is never empty.
         */
        override fun toErrorValue(): String {
            return if(message.isEmpty()) {
                "GenericError"
            } else message
        }

        override fun toString(): String {
            return if(message.isEmpty()) {
                "GenericError"
            } else message
        }
    }
}
