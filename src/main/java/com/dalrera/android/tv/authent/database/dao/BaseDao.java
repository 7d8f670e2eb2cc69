/*
 * Shared Room write operations for the authentication DAOs, which extend it with their own entity
 * type. Each method takes an array and suspends, so one call can write several rows.
 */
package com.dalrera.android.tv.authent.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BaseDao<T> {
    /**
     * REPLACE makes insert an upsert: a row whose key already exists is deleted and rewritten
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull T[] items,  @NotNull Continuation<? super Unit> cont);

    @Delete
    @Nullable
    Object delete(@NotNull T[] items,  @NotNull Continuation<? super Unit> cont);

    @Update
    @Nullable
    Object update(@NotNull T[] items,  @NotNull Continuation<? super Unit> cont);
}
