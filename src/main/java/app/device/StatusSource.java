/*
 * Supplies DeviceSpace status both as observable LiveData and as a blocking read meant for worker
 * threads.
 */
package app.device;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface StatusSource {

    @NotNull
    public LiveData<DeviceSpace> getStatusLiveData();
    @WorkerThread
    @NotNull
    public DeviceSpace getStatus();


}
