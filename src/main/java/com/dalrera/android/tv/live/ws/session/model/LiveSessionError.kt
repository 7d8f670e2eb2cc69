/*
 * Defines the failures a live session check can report; each case turns itself into a short error
 * value through toErrorValue, and toString returns that same text so logs match it. Every case
 * reports includeHttpError as true.
 */
package com.dalrera.android.tv.live.ws.session.model

import com.dalrera.android.services.common.helper.ErrorValueProvider

internal sealed class LiveSessionError : ErrorValueProvider {
    override fun includeHttpError(): Boolean = true

    /** Session check request error. **/
    data class SessionError(val returnCode: String?,
                            val ttlChannelScds: Int?,
                            val waitingDelayScds: Int?,
                            val errorCode: String?,
                            val errorMsg: String?,
                            val devices: List<LiveSessionDeviceWsModel>): LiveSessionError() {
        /**
         * Joins return code and error code with a colon, so "A" and "GSL001" give "A:GSL001"; a
         * null field prints as "null".
         */
        override fun toErrorValue(): String = "$returnCode:$errorCode"
        override fun toString(): String = "$returnCode:$errorCode"
        fun toStringFull(): String = super.toString()
    }

    object BadTokenParameterError : LiveSessionError() {
        override fun toErrorValue(): String = "bad_token"
        override fun toString(): String = "bad_token"
    }

    object BadAscIdParameterError : LiveSessionError() {
        override fun toErrorValue(): String ="bad_asc_id"
        override fun toString(): String ="bad_asc_id"
    }

    /** Generic session check error. **/
    data class GenericError(val message: String? = null): LiveSessionError() {
        /**
         * A null or empty message falls back to the fixed text GenericError.
         */
        override fun toErrorValue(): String = if (message.isNullOrEmpty()) "GenericError" else message
        override fun toString(): String = if (message.isNullOrEmpty()) "GenericError" else message
    }
}
