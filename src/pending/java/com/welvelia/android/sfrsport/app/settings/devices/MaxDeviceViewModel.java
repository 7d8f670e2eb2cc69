/*
 * Reads and writes the device-limit switch by delegating to the DeviceLimitSetting from the
 * SportApplication's data manager. No copy of the value is kept here, so each read goes to the
 * setting object and each write reaches it directly.
 */
package com.welvelia.android.sfrsport.app.settings.devices;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.preferences.DeviceLimitSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaxDeviceViewModel extends AndroidViewModel {

    private static final Logger log = LoggerFactory.getLogger(MaxDeviceViewModel.class);

    private DeviceLimitSetting deviceLimitSetting;

    public MaxDeviceViewModel(Application application) {
        super(application);
        this.deviceLimitSetting = ((SportApplication) application).getDataManager().getDeviceLimitSetting();
    }

    public void setMaxDeviceEnabled (boolean enable) {
        deviceLimitSetting.setEnabled(enable);
    }

    public boolean isMaxDeviceEnabled() {
        return deviceLimitSetting.isEnabled();
    }
}
