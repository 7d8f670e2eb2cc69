/*
 * Message channel enum whose label is the constant's own name.
 */
package messaging

enum class MessageChannel {
    SMS, EMAIL, OTHER;

    val label: String
        get() = this.name

    companion object {

        /**
         * valueOf is case-sensitive, so "sms", an empty string or any unknown name gives OTHER
         * rather than an exception.
         */
        fun parseOrOther(v: String): MessageChannel {
            return try {
                MessageChannel.valueOf(v)
            } catch (e: Exception) {
                OTHER
            }

        }
    }
}
