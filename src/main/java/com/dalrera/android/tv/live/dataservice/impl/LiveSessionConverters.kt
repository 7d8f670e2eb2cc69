/*
 * Maps live-session web-service values into app types: seconds to milliseconds, a status string to
 * a success flag, device and error web models to their app classes, and error-code strings to
 * GslErrorCode. Each function is a standalone extension with no shared state.
 */
package com.dalrera.android.tv.live.dataservice.impl

import app.connection.LiveSessionDevice
import errorcodes.ErrorInfo
import app.errorcodes.GslErrorCode
import com.dalrera.android.tv.live.ws.session.model.LiveSessionDeviceWsModel
import com.dalrera.android.tv.live.ws.session.model.LiveSessionErrorWsModel
import org.slf4j.LoggerFactory

private val LOGGER = LoggerFactory.getLogger("LiveSessionConverters")

/**
 * Null, zero or negative seconds return defaultValue; otherwise seconds times 1000, e.g. 30 gives
 * 30000.
 */
internal fun Int?.toMillis(defaultValue: Long = 0): Long {
    if (this == null || this <= 0) {
        return defaultValue
    }

    // Multiplying by a Long literal does the math in Long, so even Int.MAX_VALUE seconds cannot
    // overflow.
    return this * 1000L
}


/**
 * Case-insensitive exact match, so "SUCCESS" counts and "no_success" doesn't. Null is false.
 */
internal fun String?.isSuccess(): Boolean {
    if (this == null) {
        return false
    }

    return this.equals("success", true)
}


internal fun LiveSessionDeviceWsModel.toDevice(): LiveSessionDevice {
    return LiveSessionDevice(
            nameDevice,
            device,
            app
    )
}


/**
 * Fields are passed by position, so this order must match ErrorInfo.Detail's constructor
 * parameters.
 */
internal fun LiveSessionErrorWsModel.toError(): ErrorInfo.Detail {
    return ErrorInfo.Detail(
            returnCode,
            ttlChannelScds,
            waitingDelayScds,
            errorCode,
            errorMsg,
            devices
    )
}

/**
 * Null gives NULL, and an exact match of one of the seven listed codes gives its enum value.
 * Anything else, including lowercase "gsl001", gives UNKNOWN.
 */
internal fun String?.toErrorCode(): GslErrorCode {
    if (this == null) {
        return GslErrorCode.NULL
    }

    return when (this) {

        "GSL001" -> {
            GslErrorCode.GSL001
        }

        "GSL002" -> {
            GslErrorCode.GSL002
        }

        "GSL003" -> {
            GslErrorCode.GSL003
        }

        "GSL004" -> {
            GslErrorCode.GSL004
        }

        "GSL005" -> {
            GslErrorCode.GSL005
        }

        "GSL006" -> {
            GslErrorCode.GSL006
        }

        "GSL099" -> {
            GslErrorCode.GSL099
        }

        else -> {
            GslErrorCode.UNKNOWN
        }
    }
}
