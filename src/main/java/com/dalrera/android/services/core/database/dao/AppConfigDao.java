/*
 * Room data access for app startup state: init statuses and responses, named configuration
 * entries, and a stored GAdId. Each Object-returning method takes a Continuation, making it a
 * Kotlin suspend call that Room runs off the main thread; each Flow method re-emits whenever its
 * table changes. The single-row reads pick the newest row by highest id, or the first row for
 * GAdId.
 */
package com.dalrera.android.services.core.database.dao;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import bb.l;
import bb.m;

import com.dalrera.android.services.common.api.data.GAdId;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.database.entity.ConfigurationDbModel;
import app.database.entity.ConfigurationEntry;
import app.database.entity.InitAppResponse;
import app.database.entity.InitAppStatusEntity;
import app.database.entity.PollEntity;
import app.database.entity.TimestampEntity;

@Dao
public interface AppConfigDao {

    /**
     * REPLACE overwrites any row sharing the primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertInitAppStatus(@l InitAppStatusEntity initAppStatusEntity, @l Continuation<? super Unit> continuation);

    /**
     * Highest id wins, so only the most recent status is returned, or null when the table is
     * empty.
     */
    @Query("SELECT id, app_action, message, url, count FROM init_app_status ORDER BY id DESC LIMIT 1")
    Object getLastInitAppStatus(@l Continuation<? super InitAppStatusEntity> continuation);

    /**
     * Same query as a Flow; it emits the newest status again after each change to init_app_status.
     */
    @Query("SELECT id, app_action, message, url, count FROM init_app_status ORDER BY id DESC LIMIT 1")
    Flow<InitAppStatusEntity> observeLastInitAppStatus();

    /**
     * Only the distinct name column is selected, so each ConfigurationDbModel is filled from the
     * name alone.
     */
    @Query("SELECT distinct name from ConfigurationEntry")
    @Transaction
    Flow<List<ConfigurationDbModel>> observeConfigurationNames();

    @Query("SELECT distinct name from ConfigurationEntry")
    @Transaction
    Object getConfigurationNames(@l Continuation<? super List<ConfigurationDbModel>> continuation);

    /**
     * DISTINCT collapses duplicate values; a key present several times under one name with equal
     * values yields one row.
     */
    @UiThread
    @Query("SELECT distinct value FROM ConfigurationEntry WHERE name=:name AND `key`=:key")
    @Transaction
    Flow<String> observeConfigurationValueByNameAndKey(@m String name, @m String key);

    /**
     * When several names hold the key, the name that sorts first wins; for names "a" and "b", the
     * value under "a" is emitted.
     */
    @UiThread
    @Query("SELECT value FROM ConfigurationEntry WHERE `key`=:key ORDER BY name limit 1")
    @Transaction
    Flow<String> observeConfigurationValueByKey(@m String key);

    /**
     * Completes with the number of configuration rows deleted.
     */
    @Query("DELETE FROM configurationentry")
    Object deleteConfigurations(@l Continuation<? super Integer> continuation);

    @WorkerThread
    @Query("SELECT distinct value FROM ConfigurationEntry WHERE name=:name AND `key`=:key")
    @Transaction
    Object getConfigurationValueByNameAndKey(@m String name, @m String key, @l Continuation<? super String> continuation);


    @WorkerThread
    @Query("SELECT value FROM ConfigurationEntry WHERE `key`=:key ORDER BY name limit 1")
    @Transaction
    Object getConfigurationValueByKey(@m String key, @l Continuation<? super String> continuation);

    @Query("DELETE FROM init_app_status")
    Object deleteInitAppStatuses(@l Continuation<? super Unit> continuation);

    @Query("DELETE FROM init_app_response")
    Object deleteInitAppResponses(@l Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertInitAppResponse(@l InitAppResponse initAppResponse, @l Continuation<? super Unit> continuation);

    /**
     * Completes with one row id per entry, in input order; replaced rows receive new ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertConfigurationEntries(@l ConfigurationEntry[] configurationEntry, @l Continuation<? super Long[]> continuation);

    /**
     * Reads only the nps and redirect columns of the newest response into PollEntity.
     */
    @Query("SELECT nps, redirectToStore FROM init_app_response ORDER BY id DESC LIMIT 1")
    Flow<PollEntity> observeNpsAndRedirect();

    /**
     * Server and device timestamps from the newest response, or null when none are stored.
     */
    @Query("SELECT server_timestamp, device_timestamp FROM init_app_response ORDER BY id DESC LIMIT 1")
    Object getInitAppResponseTimes(@l Continuation<? super TimestampEntity> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertGAdId(@l GAdId gAdId, @l Continuation<? super Unit> continuation);

    /**
     * Takes whichever row SQLite returns first; the table is meant to hold at most one identifier.
     */
    @Query("SELECT * FROM GAdId LIMIT 1")
    Flow<GAdId> observeGAdId();

    @Query("SELECT * FROM GAdId LIMIT 1")
    Object getGAdId(@l Continuation<? super GAdId> continuation);

    @Query("DELETE FROM GAdId")
    Object deleteGAdId(@l Continuation<? super Integer> continuation);
}
