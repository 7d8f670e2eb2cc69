package com.dalrera.android.tv.device.model

/** Errors of the device web service. */
sealed class DeviceError {

    /** A call that did not reach the service or had no usable answer, named by [key]. */
    data class Custom(val key: String) : DeviceError()

    /** The error body returned by the service. */
    data class Ws(val internalErrorName: String, val userMessage: String, val userErrorCode: String) : DeviceError()
}
