/*
 * Room DAO for splash settings and splash pictures. Settings rows carry a run counter and a
 * version, and the newest row is picked by splash_version. Pictures are matched on index, version,
 * language and orientation to check that image bytes exist or to read them, and older versions are
 * purged.
 */
package com.dalrera.android.services.core.sfr.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalrera.android.services.core.sfr.ws.model.SplashPictureWsModel;
import com.dalrera.android.services.core.sfr.ws.model.SplashSettingsWsModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface SplashDao {

    /**
     * Increments splash_run in every settings row, since the update has no WHERE clause.
     */
    @bb.m
    @Query("UPDATE dalrera_core_sfr_splash_settings SET splash_run=splash_run+1")
    Object incrementSplashRunCount(@bb.l Continuation<? super Unit> continuation);

    @bb.m
    @Query("DELETE FROM dalrera_core_sfr_splash_settings")
    Object deleteAllSplashSettings(@bb.l Continuation<? super Unit> continuation);

    @bb.m
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertSplashSettings(@bb.l SplashSettingsWsModel splashSettingsWsModel, @bb.l Continuation<? super Unit> continuation);

    @bb.m
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertSplashPicture(@bb.l SplashPictureWsModel splashPictureWsModel, @bb.l Continuation<? super Unit> continuation);

    /**
     * count() aggregates to one row, so LIMIT 1 changes nothing and the result is the number of
     * matching rows with an image. A null language or orientation never matches, because SQL
     * equality with NULL is not true.
     */
    @bb.m
    @Query("SELECT count(image_index) FROM dalrera_core_sfr_splash_pictures WHERE image_index=:index AND version=:version AND language=:language AND orientation=:orientation AND image NOT NULL LIMIT 1")
    Object countSplashPictures(int index, int version, @bb.m String language, @bb.m String orientation, @bb.l Continuation<? super Integer> continuation);

    @bb.m
    @Query("SELECT * FROM dalrera_core_sfr_splash_settings ORDER BY splash_version DESC LIMIT 1")
    Object getLatestSplashSettings(@bb.l Continuation<? super SplashSettingsWsModel> continuation);

    @bb.m
    @Query("SELECT image FROM dalrera_core_sfr_splash_pictures WHERE image_index=:index AND version=:version AND language=:language AND orientation=:orientation LIMIT 1")
    Object getSplashPicture(int index, int version, @bb.m String language, @bb.m String orientation, @bb.l Continuation<? super byte[]> continuation);

    /**
     * Strict less-than keeps pictures of the given version: with 4, rows of versions 1 to 3 are
     * deleted.
     */
    @bb.m
    @Query("DELETE FROM dalrera_core_sfr_splash_pictures WHERE version < :splashVersion")
    Object deleteSplashPicturesBelowVersion(int splashVersion, @bb.l Continuation<? super Unit> continuation);
}
