package com.dalrera.android.tv.device.dataservice

import androidx.lifecycle.LiveData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.device.model.Device2
import com.dalrera.android.tv.device.model.DeviceError

/** The devices attached to the signed-in account: list and deletion. */
interface DeviceDataService {

    suspend fun clear()

    /** Fetches the list again and returns the LiveData that receives it. */
    fun observeDevices(): LiveData<DataResult<List<Device2>, DataError<DeviceError>>>

    suspend fun deleteDevice(deviceId: String): DataResult<Boolean, DataError<DeviceError>>
}
