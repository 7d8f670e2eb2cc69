/*
 * Room access to the channel table, with reads by number order, by service id, EPG id and replay
 * catalog id, and a full wipe. The same ordered list comes as a Flow, a LiveData or one suspend
 * call, so each caller can pick the form it needs.
 */
package com.dalrera.android.tv.live.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import entity.ChannelEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ChannelDao extends EntityBaseDao<ChannelEntity> {

    /**
     * Emits again on each change to the channel table, always sorted by ascending channel number.
     */
    @Query("SELECT * FROM channel ORDER BY number ASC")
    @NotNull
    Flow<List<ChannelEntity>> getAllChannelsFlow();

    /**
     * A one-time read of the same ordered list, with no further updates.
     */
    @Query("SELECT * FROM channel ORDER BY number ASC")
    Object getAllChannels(@NotNull Continuation<? super List<ChannelEntity>> cont);

    /**
     * Room runs this query off the main thread and notifies active observers when the table
     * changes.
     */
    @Query("SELECT * FROM channel ORDER BY number ASC")
    @NotNull
    LiveData<List<ChannelEntity>> getAllChannelsLiveData();

    /**
     * Returns one channel or null; if several rows share the service id, Room returns only the
     * first one.
     */
    @Query("SELECT * FROM channel WHERE service_id = :serviceId")
    @Nullable
    Object getChannelByServiceId(@NotNull String serviceId, @NotNull Continuation<? super ChannelEntity> cont);

    /**
     * A List is returned because several channels can share one EPG id; with no match the list is
     * empty.
     */
    @Query("SELECT * FROM channel WHERE epg_id = :epgId")
    Object getChannelsByEpgId(@NotNull String epgId, @NotNull Continuation<? super List<ChannelEntity>> cont);    

    /**
     * Several channels may share a replay catalog id, so the result is a list.
     */
    @Query("SELECT * FROM channel WHERE replay_catalog_id = :replayCatalogId")
    Object getChannelsByReplayCatalogId(@NotNull String replayCatalogId, @NotNull Continuation<? super List<ChannelEntity>> cont);

    /**
     * Room expands the list into the IN clause; an empty list matches no rows.
     */
    @Query("SELECT * FROM channel WHERE service_id IN (:serviceIds) ORDER BY number ASC")
    Object getChannelsByServiceIds(@NotNull List<String> serviceIds, @NotNull Continuation<? super List<ChannelEntity>> cont);

    /**
     * The Integer is the number of channels deleted.
     */
    @Query("DELETE FROM channel")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Integer> cont);
}
