/*
 * Represents the channel a one-time password goes through: two fixed channels and a wrapper that
 * keeps any other raw value. fromString turns a string into a channel, and stringValue turns it
 * back.
 */
package com.dalrera.android.services.authent.model

sealed interface OtpChannel {
    /**
     * Reverses fromString: SMS and EMAIL give their names, and OtherChannel gives its raw value,
     * which may be null.
     */
    val stringValue: String?
        get() = when (this) {
            is SmsChannel -> "SMS"
            is EmailChannel -> "EMAIL"
            is OtherChannel -> value
        }

    data object SmsChannel : OtpChannel {
        override fun toString(): String {
            return "SMS"
        }
    }
    data object EmailChannel : OtpChannel {
        override fun toString(): String {
            return "EMAIL"
        }
    }
    data class OtherChannel(val value: String?) : OtpChannel {
        override fun toString(): String {
            // This is a display form, unlike stringValue, so OtherChannel("PUSH") prints
            // OTHER(value=PUSH).
            return "OTHER(value=$value)"
        }
    }

    companion object OtpChannelFactory {
        fun fromString(value : String?): OtpChannel {
            // Matching is exact, so "sms" or null becomes OtherChannel.
            return when(value){
                "SMS" -> SmsChannel
                "EMAIL" -> EmailChannel
                else -> OtherChannel(value)
            }
        }
    }
}
