package app.database.entity

interface SyncStateStore {
    val state: SessionEntity

    /**
     * The interface fixes no time unit; it must match what it returns.
     */
    var lastSyncTime: Long
}
