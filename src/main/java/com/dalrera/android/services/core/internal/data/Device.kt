package com.dalrera.android.services.core.internal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This object represent a device
 *
 * ```
 * ...
 * "device": {
 *     "id": "myUniqueId",
 *     "name": "myName",
 *     "manufacturer": "myDeviceManufacturer",
 *     "processor": "myProcessorModel",
 *     "lastReboot": "myLastRebootDate",
 *     "version": "1.0",
 *     "device": "myDeviceType",
 *     "ramInMb": 1234,
 *     "totalSpaceInMb": 1234,
 *     "freeSpaceInMb": 1234,
 *     "playServicesVersion": "1.0",
 *     "playServicesInstallDate": "myInstallDate"
 * },
 * ...
 * ```
 *
 * @property id a unique identifier of the device
 * @property name a readable identifier of the device
 * @property manufacturer the manufacturer of the device
 * @property lastReboot a date reference to the last reboot of the device
 * @property version the version of the device OS
 * @property device the complete model of the device
 * @property ramInMb the memory size of RAM in MB
 * @property processor the manufacturer and reference of the processor
 * @property totalSpaceInMb the total space of storage in MB
 * @property freeSpaceInMb the free space available of storage in MB
 * @property playServicesVersion the version of the google play services installed on the device
 * @property playServicesInstallDate a date reference to the install version of google play services
 */
data class Device(

        // Identification part
        @Expose @SerializedName(value = "id") var id: String? = null,
        @Expose @SerializedName(value = "name") var name: String? = null,
        @Expose @SerializedName(value = "manufacturer") var manufacturer: String? = null,
        // Version part
        @Expose @SerializedName(value = "lastReboot") var lastReboot: String? = null,
        @Expose @SerializedName(value = "version") var version: String? = null,
        // Hardware part
        @Expose @SerializedName(value = "device") var device: String? = null,
        @Expose @SerializedName(value = "ramInMb") var ramInMb: Long? = null,
        @Expose @SerializedName(value = "processor") var processor: String? = null,
        @Expose @SerializedName(value = "totalSpaceInMb") var totalSpaceInMb: Long? = null,
        @Expose @SerializedName(value = "freeSpaceInMb") var freeSpaceInMb: Long? = null,
        // Google play services
        @Expose @SerializedName(value = "playServicesVersion") var playServicesVersion: String? = null,
        @Expose @SerializedName(value = "playServicesInstallDate") var playServicesInstallDate: String? = null) {

    // CONSTRUCTOR

    constructor(device: Device
    ) : this(id = device.id,
            name = device.name,
            manufacturer = device.manufacturer,
            version = device.version,
            lastReboot = device.lastReboot,
            device = device.device,
            ramInMb = device.ramInMb,
            processor = device.processor,
            totalSpaceInMb = device.totalSpaceInMb,
            freeSpaceInMb = device.freeSpaceInMb,
            playServicesVersion = device.playServicesVersion,
            playServicesInstallDate = device.playServicesInstallDate)
}
