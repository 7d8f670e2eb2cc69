/*
 * Describes one selectable OTP media by its code, contact method and address, with getters that
 * return each property.
 */
package notifications

data class OtpMediaUiModel(
    val media: String,

    val notification: ContactMethod,

    val address: String,
) {
    val mediaValue get() = media
    val notificationValue get() = notification
    val addressValue get() = address
}
