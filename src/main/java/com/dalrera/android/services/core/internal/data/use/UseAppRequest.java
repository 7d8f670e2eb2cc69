/*
 * Immutable Gson request body that pairs a device with an application, both fixed at construction
 * and serialised under the keys "device" and "application".
 */
package com.dalrera.android.services.core.internal.data.use;

import androidx.annotation.NonNull;

import com.dalrera.android.services.core.internal.data.Application;
import com.dalrera.android.services.core.internal.data.Device;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UseAppRequest {

    @Expose
    @SerializedName("device")
    final private Device device;

    @Expose
    @SerializedName("application")
    final private Application application;

    public UseAppRequest(@NonNull Device device, @NonNull Application application) {
        this.device = device;
        this.application = application;
    }

    @NonNull
    public Application getApplication() {
        return application;
    }

    @NonNull
    public Device getDevice() {
        return device;
    }

    /**
     * Returns an empty string whatever the content.
     */
    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
