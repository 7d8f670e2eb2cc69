/*
 * Saves customer info for a device by passing the device DAO, the device and the timestamp to
 * saveCustomerInfo, with the last flag fixed to false.
 */
package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.core.database.SunDatabase
import com.dalrera.android.services.core.internal.data.Device

internal class SendCustomerInfoCoroutine(
    private val dataService: SunDataServiceImpl,
    private val database: SunDatabase,
    private val device: Device,
    private val timestamp: Long
) {

    suspend operator fun invoke() {
        dataService.saveCustomerInfo(database.deviceDao(), device, timestamp, false)
    }
}
