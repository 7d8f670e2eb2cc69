/*
 * Connects the connected-devices fragment to the device data service taken from the application's
 * component graph. getDevices hands back the service's observable device list unchanged.
 * deleteDevice wraps the service's delete call in a liveData builder, which runs the call once the
 * LiveData gets an active observer and emits that single result for the fragment's delete
 * observer.
 */
package com.welvelia.androidtv.rmcsport.app.settings.connecteddevices

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dalrera.android.tv.device.dataservice.DeviceDataService
import com.dalrera.android.tv.device.model.Device2 as Device
import com.dalrera.android.tv.device.model.DeviceError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class ConnectedDevicesViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Requires the application to be an RmcSportApplication; any other class makes this cast throw
     * when the view model is created.
     */
    private val repository: DeviceDataService = (application as RmcSportApplication)
        .appComponent
        .deviceDataService()


    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(ConnectedDevicesViewModel::class.java)
    }

    fun getDevices(): LiveData<DataResult<List<Device>, DataError<DeviceError>>> {
        return repository.observeDevices()
    }

    /**
     * Each call returns a new LiveData, so every delete has its own single-result stream.
     */
    fun deleteDevice(deviceId: String): LiveData<DataResult<Boolean, DataError<DeviceError>>> {
        return liveData {
            emit(repository.deleteDevice(deviceId))
        }
    }
}
