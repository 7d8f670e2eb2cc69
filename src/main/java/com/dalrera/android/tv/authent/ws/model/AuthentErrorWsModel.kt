package com.dalrera.android.tv.authent.ws.model

import kotlinx.serialization.Serializable

/**
 * Error returned by the authentication back end.
 *
 * @param appExceptionId unique SN+Date Time+Trx id we can search on our logs
 * @param exceptionMessage Exception exact message (for bug fixes)
 * @param internalCode Backend internal code
 * @param internalMessage Backend server exceptions messages - not user friendly messages!
 * @param externalCode External error code - same as internal for pay provider exceptions
 * @param userCode Error code or Description of the error for a Ui display
 * @param userMessage Error message for a UI display
 */
@Serializable
internal data class AuthentErrorWsModel(
    val appExceptionId: String? = null,
    val exceptionMessage: String? = null,
    val internalCode: String? = null,
    val internalMessage: String? = null,
    val externalCode: String? = null,
    val userCode: String? = null,
    val userMessage: String? = null
) {
    /**
     * Declared empty so extension functions can be called on the type name, as
     * AuthentErrorWsModel.foo(); the serialization plugin also adds serializer() to this
     * companion.
     */
    companion object
}
