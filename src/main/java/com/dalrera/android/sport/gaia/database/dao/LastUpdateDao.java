/*
 * Room DAO for the last_update table, where rows are looked up by a feature string. findByFeature
 * reads a row, deleteByFeature removes it, and the inherited BaseDao methods write rows.
 */
package com.dalrera.android.sport.gaia.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import entity2.LastUpdateEntity;

import kotlin.coroutines.Continuation;

@Dao
public interface LastUpdateDao extends BaseDao<LastUpdateEntity> {

    /**
     * Resumes with null when no row has the given feature.
     */
    @Nullable
    @Query("SELECT * FROM last_update WHERE feature = :feature")
    Object findByFeature(@NotNull String feature, @NotNull Continuation<? super LastUpdateEntity> continuation);

    /**
     * Resumes with the number of rows removed, which is zero when no row matches.
     */
    @Query("DELETE FROM last_update WHERE feature = :feature")
    Object deleteByFeature(@NotNull String feature, @NotNull Continuation<? super Integer> continuation);

}
