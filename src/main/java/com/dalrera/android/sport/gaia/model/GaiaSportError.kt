package com.dalrera.android.sport.gaia.model

/**
 * Represent a Gaia error
 */
sealed class GaiaSportError {

    /**
     * Represent a specific error
     * @param internalCode the internal code error
     * @param userMessage the user message error
     * @param userCode the user code error
     */
    data class SpecificError(
        val internalCode: String,
        val userMessage: String,
        val userCode: String
    ) : GaiaSportError() {

        override fun toString(): String {
            // An empty internalCode falls back to userMessage, which can itself be empty; userCode
            // never appears in this text.
            return if (internalCode.isNotEmpty()) {
                internalCode
            } else {
                userMessage
            }
        }
    }

    /**
     * Represent an error when max registered devices is reached for user
     */
    data class MaxDeviceError(
        val userMessage: String) : GaiaSportError() {

        /**
         * Fixed text, so userMessage never shows up where toString is used.
         */
        override fun toString(): String {
            return "MaxDeviceError"
        }
    }

    /**
     * Represent an error when there is no user
     */
    object NoUserError : GaiaSportError() {

        override fun toString(): String {
            return "abort_no_user"
        }
    }

    /**
     * Represent any other error
     * @param message the error message
     */
    data class GenericError(
        val message: String
    ) : GaiaSportError() {

        override fun toString(): String {
            // An empty message yields "GenericError", so this text is never empty.
            return if (message.isNotEmpty()) {
                message
            } else {
                "GenericError"
            }
        }
    }
}
