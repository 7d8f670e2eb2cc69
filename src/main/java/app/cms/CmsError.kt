/*
 * Carries a CMS error message; toString gives a fixed label when the message is empty.
 */
package app.cms

data class CmsError(

    val message: String

) {

    override fun toString(): String {
        if (message.isNotEmpty()) return message
        return "CmsError"
    }
}
