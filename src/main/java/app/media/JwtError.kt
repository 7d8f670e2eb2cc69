/*
 * Session error whose description is its error value.
 */
package app.media

import com.dalrera.android.services.common.helper.ErrorValueProvider

internal sealed class JwtError(val code: String, val description: String) : ErrorValueProvider {

    class JwtErrorTypeError(val jwtErrorType: JwtErrorCode) : JwtError(jwtErrorType.wsCode, jwtErrorType.errorValue)

    /**
     * Unrecognised codes keep the raw code with the fixed description jwtOther.
     */
    class WsCodeError(wsCode: String) : JwtError(wsCode, "jwtOther")

    override fun toErrorValue(): String = this.description
}
