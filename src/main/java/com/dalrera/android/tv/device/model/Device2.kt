package com.dalrera.android.tv.device.model

/**
 * A device attached to the account. [state] is set while a deletion runs and carried over when
 * the list is fetched again.
 */
data class Device2(
    val deviceId: String,
    val name: String,
    var state: DeviceState? = null
)
