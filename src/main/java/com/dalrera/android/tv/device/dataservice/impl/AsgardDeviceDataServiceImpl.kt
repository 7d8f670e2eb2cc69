/*
 * Keeps a local device list in step with the web service and publishes it through LiveData.
 * observeDevices starts a fetch and returns the LiveData. deleteDevice marks the device DELETING,
 * sends the request, marks it SUCCESS or ERROR, then fetches again. A snapshot of the list is
 * posted after each change.
 */
package com.dalrera.android.tv.device.dataservice.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.device.dataservice.DeviceDataService
import com.dalrera.android.tv.device.dataservice.DeviceDataServiceCallback
import com.dalrera.android.tv.device.model.Device2
import com.dalrera.android.tv.device.model.DeviceError
import com.dalrera.android.tv.device.model.DeviceState
import com.dalrera.android.tv.device.ws.AsgardDeviceWsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

internal class AsgardDeviceDataServiceImpl(config: AsgardDeviceDataServiceConfig, callback: DeviceDataServiceCallback) : DeviceDataService {

    companion object {
        private val LOG = LoggerFactory.getLogger(AsgardDeviceDataServiceImpl::class.java)
    }

    private val wsService = AsgardDeviceWsProvider(config, callback)

    private var devices: List<Device2> = listOf()

    private var devicesLiveData = MutableLiveData<DataResult<List<Device2>, DataError<DeviceError>>>()

    override suspend fun clear() {
        devices = listOf()
        // Swapping in a new LiveData means observers of the old one get no further results until
        // they call observeDevices again.
        devicesLiveData = MutableLiveData()
    }

    override fun observeDevices(): LiveData<DataResult<List<Device2>, DataError<DeviceError>>> {
        // The fetch runs in a coroutine, so the LiveData returned here may still be empty or hold
        // an older result.
        updateDevices()
        return devicesLiveData
    }

    override suspend fun deleteDevice(deviceId: String): DataResult<Boolean, DataError<DeviceError>> {
        // The deletion request is sent even when the device is not known locally
        val device = devices.firstOrNull { it.deviceId == deviceId }
        // This changes the shared Device2 in place, and convertToDevice carries the state over
        // into the next fetched list.
        device?.state = DeviceState.DELETING
        notifyDevices()

        val response = wsService.deleteDevice(deviceId)

        return when (response) {
            is DataResult.Success -> {
                device?.state = DeviceState.SUCCESS
                notifyDevices()
                updateDevices()
                DataResult.Success(true)
            }
            is DataResult.Failure -> {
                device?.state = DeviceState.ERROR
                notifyDevices()
                updateDevices()
                DataResult.Failure(response.error)
            }
        }
    }

    private fun notifyDevices() {
        val result: DataResult<List<Device2>, DataError<DeviceError>> = DataResult.Success(ArrayList(devices))
        devicesLiveData.postValue(result)
    }

    private fun updateDevices() {

        // Each call starts a new coroutine on the main dispatcher. When calls overlap, whichever
        // finishes last sets the list.
        CoroutineScope(Dispatchers.Main).launch {
            val result = wsService.getDevices()
            when (result) {
                is DataResult.Failure -> {
                    devicesLiveData.postValue(DataResult.Failure(result.error))
                }
                is DataResult.Success -> {
                    // Entries without a deviceId are dropped, and each kept entry takes the state
                    // of the previous entry with the same deviceId.
                    devices = result.result.mapNotNull { model ->
                        convertToDevice(model, devices)
                    }
                    notifyDevices()
                }
            }
        }
    }
}
