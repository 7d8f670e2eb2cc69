/*
 * Reports an SSAI error as code and message slugs joined by a colon, e.g. "E-42" and "Ad Failed!"
 * give "e-42:ad failed".
 */
package app.error

import com.dalrera.android.services.common.helper.ErrorValueProvider

data class SSAIError(
    val errorCode: String? = null,
    val message: String? = null
) : ErrorValueProvider {
    override fun toErrorValue(): String = "${slugify(errorCode)}:${slugify(message)}"

    override fun includeHttpError() = true
}
