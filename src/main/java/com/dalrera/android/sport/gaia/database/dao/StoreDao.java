/*
 * Room DAO for the store table. getAll and findById read stored rows, deleteAll empties the table,
 * and BaseDao supplies insert, update and delete by entity.
 */
package com.dalrera.android.sport.gaia.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.coroutines.Continuation;

import entity2.StoreEntity;

@Dao
public interface StoreDao extends BaseDao<StoreEntity> {

    /**
     * An empty table yields an empty list, not null.
     */
    @Query("SELECT * FROM store")
    Object getAll(@NotNull Continuation<? super List<StoreEntity>> continuation);

    /**
     * Resumes with null when no store has this id.
     */
    @Query("SELECT * FROM store WHERE id = :storeId")
    @Nullable
    Object findById(@NotNull String storeId, @NotNull Continuation<? super StoreEntity> continuation);

    /**
     * Resumes with the count of removed rows, so an empty table gives zero.
     */
    @Query("DELETE FROM store")
    Object deleteAll(@NotNull Continuation<? super Integer> continuation);

}
