/*
 * Room DAO, restricted to library scope, for more-info rows filtered by device and type,
 * bulk-upserted, counted and cleared.
 */
package com.dalrera.android.services.core.sfr.database.dao;

import androidx.annotation.RestrictTo;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalrera.android.services.core.sfr.database.MoreInfoDataEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@Dao
public interface MoreInfoDao {

    /**
     * Both filters must match exactly; an empty list comes back when nothing matches.
     */
    @bb.m
    @Query("SELECT * FROM dalrera_core_sfr_more_info WHERE device=:device AND type=:type")
    Object getMoreInfo(@bb.l String device, @bb.l String type, @bb.l Continuation<? super List<MoreInfoDataEntity>> continuation);

    /**
     * REPLACE lets a row with a conflicting key overwrite the stored one instead of failing the
     * batch.
     */
    @bb.m
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertMoreInfo(@bb.l List<MoreInfoDataEntity> moreInfoDataEntities, @bb.l Continuation<? super Unit> continuation);

    @bb.m
    @Query("DELETE FROM dalrera_core_sfr_more_info")
    Object deleteAllMoreInfo(@bb.l Continuation<? super Unit> continuation);

    @bb.m
    @Query("SELECT count(*) FROM dalrera_core_sfr_more_info")
    Object countMoreInfo(@bb.l Continuation<? super Integer> continuation);
}
