/*
 * Room DAO for cached CDN web-service results keyed by service name: results are upserted, read
 * all at once or for one service, and deleted per service or in bulk.
 */
package com.dalrera.android.services.core.sfr.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalrera.android.services.core.sfr.ws.model.CdnWsResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface CdnWsResultDao {

    /**
     * Not suspending, so it runs on the calling thread; REPLACE overwrites a row whose key
     * collides.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCdnResult(@bb.l CdnWsResult cdnWsResult);

    @bb.m
    @Query("SELECT * FROM dalrera_core_sfr_cdn_ws_result")
    Object getAllCdnResults(@bb.l Continuation<? super List<CdnWsResult>> continuation);

    /**
     * LIMIT 1 yields one row, or null when no row matches the service.
     */
    @bb.m
    @Query("SELECT * FROM dalrera_core_sfr_cdn_ws_result WHERE service = :service LIMIT 1")
    Object getCdnResultByService(@bb.l String service, @bb.l Continuation<? super CdnWsResult> continuation);

    /**
     * Completes with the number of rows deleted, zero when the service has no row.
     */
    @bb.m
    @Query("DELETE FROM dalrera_core_sfr_cdn_ws_result WHERE service = :service")
    Object deleteCdnResultByService(@bb.l String service, @bb.l Continuation<? super Integer> continuation);

    @bb.m
    @Query("DELETE FROM dalrera_core_sfr_cdn_ws_result")
    Object deleteAllCdnResults(@bb.l Continuation<? super Unit> continuation);
}
