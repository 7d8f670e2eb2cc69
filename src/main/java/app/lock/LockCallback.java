/*
 * Callback contract: onWork runs on a worker thread, and onUnlocked and onLocked each receive a
 * VersionChangeListener.
 */
package app.lock;

import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;

public interface LockCallback {

    @WorkerThread
    void onWork();

    void onUnlocked(@NotNull VersionChangeListener listener);

    void onLocked(@NotNull VersionChangeListener listener);
}
