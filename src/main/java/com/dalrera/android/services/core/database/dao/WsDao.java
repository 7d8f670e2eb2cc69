/*
 * Room access to cached web-service results and the single stored request configuration. Results
 * are read back as the newest one for a RequestType, while the configuration table is treated as a
 * single row.
 */
package com.dalrera.android.services.core.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bb.l;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.database.entity.RequestConfigurationEntity;
import app.database.entity.RequestType;
import app.database.entity.WsResultEntity;

@Dao
public interface WsDao {

    /**
     * Newest result by local_ts for that service only, or null when the service has no stored
     * result.
     */
    @Query("SELECT * from WsResult WHERE service=:service ORDER BY local_ts desc LIMIT 1")
    Object getLatestWsResult(@l RequestType service, @l Continuation<? super WsResultEntity> continuation);

    /**
     * REPLACE overwrites a result with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertWsResult(@l WsResultEntity wsResultEntity, @l Continuation<? super Unit> continuation);

    /**
     * LIMIT 1 returns one configuration, or null when none has been stored yet.
     */
    @Query("SELECT * from RequestConfiguration LIMIT 1")
    Object getRequestConfiguration(@l Continuation<? super RequestConfigurationEntity> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertRequestConfiguration(@l RequestConfigurationEntity requestConfiguration, @l Continuation<? super Unit> continuation);
}
