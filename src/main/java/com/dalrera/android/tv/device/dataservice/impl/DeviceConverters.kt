/*
 * Turns a web-service device model into a Device2. Models with no deviceId become null, and a
 * missing name becomes an empty string.
 */
package com.dalrera.android.tv.device.dataservice.impl

import com.dalrera.android.tv.device.model.Device2
import com.dalrera.android.tv.device.ws.model.AsgardDeviceWsModel
import org.slf4j.LoggerFactory

private val LOG = LoggerFactory.getLogger("DeviceConverters")

internal fun convertToDevice(model: AsgardDeviceWsModel, devices: List<Device2>): Device2? {
    val deviceId = model.deviceId
    if (deviceId == null) {
        return null
    }
    val deviceName = model.deviceName ?: ""
    // The state stays null when no device in the list has this id.
    return Device2(deviceId, deviceName, devices.firstOrNull { it.deviceId == model.deviceId }?.state)
}
