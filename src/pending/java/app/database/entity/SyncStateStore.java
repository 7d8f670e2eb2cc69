package app.database.entity;

import bb.l;

public interface SyncStateStore {
    @l
    SessionEntity getState();

    long getLastSyncTime();

    /**
     * The interface fixes no time unit; it must match what getLastSyncTime returns.
     */
    void setLastSyncTime(long time);
}
