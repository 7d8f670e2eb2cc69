/*
 * Room access to identities and per-connector push configurations. Identities are split by
 * category, where 1 is read as primary and 0 as secondary, and the same split is offered as
 * one-shot suspend reads and as Flows. Push configurations are keyed by connector; further methods
 * update their upload timestamp or system flag, and clear the tables.
 */
package com.dalrera.android.services.core.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bb.l;
import bb.m;

import com.dalrera.android.services.common.api.data.Identity;
import com.dalrera.android.services.common.api.data.PushConfiguration;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.database.entity.DbPushConfiguration;
import app.database.entity.IdentityEntity;

@Dao
public interface IdentityDao {
    /**
     * REPLACE overwrites identities with the same primary key, so re-inserting refreshes them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertDbIdentities(@l IdentityEntity[] identities, @l Continuation<? super Unit> continuation);

    /**
     * Category 1 rows typed as the Identity interface; getPrimaryDbIdentities returns the same
     * rows as entities.
     */
    @Query("SELECT * from identity where category=1")
    Object getPrimaryIdentities(@l Continuation<? super List<? extends Identity>> continuation);

    @Query("SELECT * from identity where category=0")
    Object getSecondaryIdentities(@l Continuation<? super List<? extends Identity>> continuation);

    @Query("SELECT * from identity where category=1")
    Object getPrimaryDbIdentities(@l Continuation<? super List<IdentityEntity>> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertPushConfiguration(@l DbPushConfiguration dbPushConfiguration, @l Continuation<? super Unit> continuation);

    @Query("SELECT * from identity where category=1")
    Flow<List<Identity>> observePrimaryIdentities();

    @Query("SELECT * from identity where category=0")
    Flow<List<Identity>> observeSecondaryIdentities();

    @Query("DELETE FROM identity")
    Object deleteAll(@l Continuation<? super Unit> continuation);

    /**
     * Deletes only one category, leaving the other set intact.
     */
    @Query("DELETE FROM identity where category=:category")
    Object deleteIdentitiesByCategory(int category, @l Continuation<? super Unit> continuation);

    /**
     * Projects three columns, so only connector, token and system flag are filled; the Flow emits
     * again on each table change.
     */
    @Query("SELECT push_configuration_connector, push_configuration_token, push_configuration_system_enabled from DbPushConfiguration where push_configuration_connector=:connector")
    Flow<PushConfiguration> observePushConfiguration(@l String connector);

    @Query("SELECT push_configuration_connector, push_configuration_token, push_configuration_system_enabled from DbPushConfiguration where push_configuration_connector=:connector")
    Object getPushConfiguration(@l String connector, @l Continuation<? super PushConfiguration> continuation);

    /**
     * Room matches the rows to delete by their primary keys.
     */
    @Delete()
    Object deleteDbIdentities(@l IdentityEntity[] identities, @l Continuation<? super Unit> continuation);

    /**
     * Completes with the number of rows updated; 0 means no configuration exists for the
     * connector.
     */
    @Query("UPDATE DbPushConfiguration SET upload_timestamp=:uploadTimestamp where push_configuration_connector=:connector")
    Object updateUploadTimestamp(@l String connector, long uploadTimestamp, @l Continuation<? super Integer> continuation);

    /**
     * Applies to all connectors but touches only rows whose flag differs, so the returned count is
     * the number of actual changes.
     */
    @Query("UPDATE DbPushConfiguration SET push_configuration_system_enabled=:pushConfigSystemEnabled WHERE push_configuration_system_enabled != :pushConfigSystemEnabled")
    Object updatePushSystemEnabled(@m Boolean pushConfigSystemEnabled, @l Continuation<? super Integer> continuation);

    @Query("DELETE FROM DbPushConfiguration")
    Object deletePushConfigurations(@l Continuation<? super Integer> continuation);

    /**
     * Unlike getPushConfiguration, this returns the full stored record, including
     * upload_timestamp.
     */
    @Query("SELECT * from DbPushConfiguration where push_configuration_connector=:connector")
    Object getPushConfigurationRecord(@l String connector, @l Continuation<? super DbPushConfiguration> continuation);


}
