/*
 * Lists connected devices and keeps a map from each device to its state LiveData.
 * resolveDeviceStates uses that map to build a snapshot list for the devices it is given. A
 * device's state can appear in the snapshot only after getDeviceState has been called for it;
 * devices with no tracked LiveData, or whose LiveData has no value yet, get a placeholder with
 * UNKNOWN status. An entry leaves the map when onDeviceStateChanged reports a status other than
 * PENDING, and the whole map is cleared in onCleared.
 */
package com.welvelia.android.sfrsport.app.settings.devices;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.dalrera.android.tv.v2.repository.DeviceRepository;
import com.welvelia.android.sfrsport.SportApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectedDevicesViewModel extends AndroidViewModel {

    private static final Logger log = LoggerFactory.getLogger(ConnectedDevicesViewModel.class);

    @NonNull
    private final DeviceRepository deviceRepository;

    @NonNull
    private Map<DeviceRepository.Device, LiveData<DeviceRepository.DeviceState>> deviceStates = new HashMap<>();

    public ConnectedDevicesViewModel(Application application) {
        super(application);
        this.deviceRepository = ((SportApplication) application).getDataManager().getDeviceRepository();
    }

    @NonNull
    @MainThread
    LiveData<List<DeviceRepository.Device>> getConnectedDevices() {
        return deviceRepository.getDevices();
    }

    @NonNull
    @MainThread
    LiveData<DeviceRepository.DeviceState> getDeviceState(DeviceRepository.Device device) {
        // Each call asks the repository again and replaces any LiveData stored earlier for an
        // equal device.
        LiveData<DeviceRepository.DeviceState> state = deviceRepository.getDeviceState(device);
        deviceStates.put(device, state);
        return state;
    }

    @NonNull
    List<DeviceRepository.DeviceState> resolveDeviceStates(@NonNull List<DeviceRepository.Device> devices) {
        // The output has one entry per input device in the same order, and an empty input gives an
        // empty list.
        List<DeviceRepository.DeviceState> states = new ArrayList<>();
        for(DeviceRepository.Device device : devices) {
            LiveData<DeviceRepository.DeviceState> liveData = deviceStates.get(device);
            DeviceRepository.DeviceState deviceState = null;

            if (liveData != null) {
                deviceState = liveData.getValue();
            }

            // The placeholder covers a device never tracked, one removed after a non-PENDING
            // state, or one whose LiveData holds no value yet.
            if (deviceState == null) {
                deviceState = new DeviceRepository.DeviceState();
                deviceState.device = device;
                deviceState.status = DeviceRepository.DeviceState.Status.UNKNOWN;
            }

            states.add(deviceState);
        }

        return states;
    }

    void onDeviceStateChanged(DeviceRepository.DeviceState deviceState) {
        // Only a non-PENDING status drops the entry, and after that the device resolves to UNKNOWN
        // until getDeviceState is called again.
        if (deviceState.status != DeviceRepository.DeviceState.Status.PENDING) {
            deviceStates.remove(deviceState.device);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        deviceStates.clear();
    }
}
