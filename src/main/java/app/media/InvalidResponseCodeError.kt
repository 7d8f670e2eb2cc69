/*
 * Holds an HTTP response code with optional license error fields and renders them as one
 * colon-joined error value.
 */
package app.media

import com.dalrera.android.services.common.helper.ErrorValueProvider

/**
 * Data class for asgard error of an invalid response code
 */
internal data class InvalidResponseCodeError (
    val responseCode : Int,
    var errorCode : String? = null,
    var appExceptionId : String? = null,
): ErrorValueProvider {
    override fun toErrorValue(): String {
        val sb = StringBuilder()
        sb.append(responseCode.toString())
        // Null parts are skipped, so 403, E1, null gives "403:E1" and 403, null, X gives "403:X".
        errorCode?.let {  sb.append(":").append(it) }
        appExceptionId?.let {  sb.append(":").append(it) }
        return sb.toString()
    }

    override fun toString(): String =
        "InvalidResponseCodeAsgardError(responseCode=$responseCode, errorCode=$errorCode, appExceptionId=$appExceptionId)"
}
