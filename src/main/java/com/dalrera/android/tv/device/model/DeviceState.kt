package com.dalrera.android.tv.device.model

/** Progress of a device deletion, kept on the device while the list is shown. */
enum class DeviceState {
    DELETING,
    SUCCESS,
    ERROR
}
