package com.dalrera.android.services.core.ws.model

import com.dalrera.android.services.core.internal.data.Device
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Web-service structure for a Device
 */
@Serializable
internal data class DeviceWsModel(
    @SerialName("id") val id: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("manufacturer") val manufacturer: String? = null,
    @SerialName("lastReboot") val lastReboot: String? = null,
    @SerialName("version") val version: String? = null,
    @SerialName("device") val device: String? = null,
    @SerialName("ramInMb") val ramInMb: Long? = null,
    @SerialName("processor") val processor: String? = null,
    @SerialName("totalSpaceInMb") val totalSpaceInMb: Long? = null,
    @SerialName("freeSpaceInMb") val freeSpaceInMb: Long? = null,
    @SerialName("playServicesVersion") val playServicesVersion: String? = null,
    @SerialName("playServicesInstallDate") val playServicesInstallDate: String? = null
) {

    /**
     * Builds it from a Device domain object
     */
    constructor(device: Device) : this(
        id = device.id,
        name = device.name,
        manufacturer = device.manufacturer,
        lastReboot = device.lastReboot,
        version = device.version,
        device = device.device,
        ramInMb = device.ramInMb,
        processor = device.processor,
        totalSpaceInMb = device.totalSpaceInMb,
        freeSpaceInMb = device.freeSpaceInMb,
        playServicesVersion = device.playServicesVersion,
        playServicesInstallDate = device.playServicesInstallDate
    )
}
