/*
 * Room access to favorite_channel, giving the stored favorites and their service ids as a blocking
 * list, LiveData, a Flow or a suspend call, plus a count per service id and a full wipe.
 */
package com.dalrera.android.tv.live.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import entity.FavoriteChannelEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface FavoriteChannelDao extends EntityBaseDao<FavoriteChannelEntity> {

    /**
     * Not a suspend function: it runs on the calling thread, and Room by default refuses to run
     * queries on the main thread.
     */
    @Query("select * from favorite_channel")
    @NotNull
    List<FavoriteChannelEntity> getAllFavorites();

    /**
     * Only the channel_service_id column is read, so observers get the ids and not whole entities.
     */
    @Query("select channel_service_id from favorite_channel")
    @NotNull
    LiveData<List<String>> getFavoriteServiceIdsLiveData();

    @Query("select channel_service_id from favorite_channel")
    @NotNull
    Flow<List<String>> getFavoriteServiceIdsFlow();

    @Query("select channel_service_id from favorite_channel")
    Object getFavoriteServiceIds(@NotNull Continuation<? super List<String>> cont);

    /**
     * A result above 0 means the service id is among the favorites.
     */
    @Query("select count(*) from favorite_channel where channel_service_id= :serviceId")
    Object countFavoritesByServiceId(@NotNull String serviceId, @NotNull Continuation<? super Integer> cont);

    /**
     * Clears every favorite, so the LiveData and Flow observers receive an empty list.
     */
    @Query("delete from favorite_channel")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> cont);
}
