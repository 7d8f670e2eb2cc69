package app.database.entity;

import bb.l;

public interface AppSyncStore {
    @l
    RealtimeTagSchema getSyncState();

    long getSyncTime();

    /**
     * The interface fixes no time unit; it must match what getSyncTime returns.
     */
    void setSyncTime(long time);
}
