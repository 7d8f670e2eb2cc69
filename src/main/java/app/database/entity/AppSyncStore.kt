package app.database.entity

interface AppSyncStore {
    val syncState: RealtimeTagSchema

    /**
     * The interface fixes no time unit; it must match what it returns.
     */
    var syncTime: Long
}
