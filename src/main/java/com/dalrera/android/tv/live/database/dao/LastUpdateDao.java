package com.dalrera.android.tv.live.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import entity.LastUpdateEntity;

import kotlin.coroutines.Continuation;

@Dao
public interface LastUpdateDao extends EntityBaseDao<LastUpdateEntity> {

    /**
     * Resolves to null when this feature has no recorded update.
     */
    @Query("SELECT * FROM last_update WHERE feature = :feature")
    @Nullable
    Object getLastUpdateByFeature(
            @NotNull String feature,
            @NotNull  Continuation<? super LastUpdateEntity> cont);

    /**
     * Holds null while the feature has no row, and updates after each write.
     */
    @Query("SELECT * FROM last_update WHERE feature = :feature")
    @NotNull
    LiveData<LastUpdateEntity> getLastUpdateByFeatureLiveData(@NotNull String feature);

    /**
     * Resolves to the number of rows removed for the feature.
     */
    @Query("DELETE FROM last_update WHERE feature = :feature")
    @Nullable
    Object deleteByFeature(@NotNull String feature, @NotNull Continuation<? super Integer> cont);
}
