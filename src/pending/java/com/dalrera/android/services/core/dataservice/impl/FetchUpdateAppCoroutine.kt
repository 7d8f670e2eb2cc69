/*
 * Saves a fetched app update by passing its payload, the device and the timestamp to
 * SunDataServiceImpl.saveUpdateApp, together with the database's update-app and device DAOs.
 */
package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.core.database.SunDatabase
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.ws.model.UpdateAppWsModel
import playback.errors.SdkError

internal class FetchUpdateAppCoroutine(
    private val dataService: SunDataServiceImpl,
    private val database: SunDatabase,
    private val dataResult: DataResult<UpdateAppWsModel, DataError<SdkError>>,
    private val device: Device,
    private val timestamp: Long

) {

    suspend operator fun invoke() {
        // The result is cast to DataResult.Success without a check, so invoke throws
        // ClassCastException for any other result; pass only successful fetches.
        dataService.saveUpdateApp(
            database.updateAppDao(),
            database.deviceDao(),
            (dataResult as DataResult.Success).result as UpdateAppWsModel,
            device,
            timestamp
        )
    }
}
