/*
 * Saves push info by passing the device DAO, the timestamp and only the device's id to
 * savePushInfo, with the last flag false; the constructor takes timestamp before device.
 */
package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.core.database.SunDatabase
import com.dalrera.android.services.core.internal.data.Device

internal class SendPushInfoCoroutine(
    private val dataService: SunDataServiceImpl,
    private val database: SunDatabase,
    private val timestamp: Long,
    private val device: Device

) {

    suspend operator fun invoke() {
        dataService.savePushInfo(database.deviceDao(), timestamp, device.id, false)
    }
}
