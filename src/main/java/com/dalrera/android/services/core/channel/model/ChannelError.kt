package com.dalrera.android.services.core.channel.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Channel error describes an error cause and state up to the channel services exchange with the SUN
 *
 * @property exceptionType type of the error
 */
@Parcelize
class ChannelError(
    @SerializedName("exceptionType")
    private val exceptionType: ExceptionType
) : Parcelable {

    /**
     * Exception type that can occur during channel exchange
     *
     */
    @Parcelize
    enum class ExceptionType : Parcelable {
        /**
         * Service has not any channel to follow
         *
         */
        NO_CHANNEL,

        /**
         * Backend returns a empty response regarding the request
         *
         */
        EMPTY_RESPONSE,

        /**
         * Database error
         *
         */
        DATABASE;
    }

    /**
     * Always returns an empty string, so the exceptionType (NO_CHANNEL, EMPTY_RESPONSE or
     * DATABASE) never shows in logs.
     */
    override fun toString(): String {
        return ""
    }
}
