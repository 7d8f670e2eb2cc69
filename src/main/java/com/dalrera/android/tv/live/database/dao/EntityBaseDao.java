/*
 * Shared Room write operations for the live DAOs, each taking an array of entities and suspending.
 */
package com.dalrera.android.tv.live.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EntityBaseDao<T> {

    /**
     * REPLACE means a row with an existing key is overwritten instead of causing a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull T[] items, @NotNull Continuation<? super Unit> cont);

    /**
     * Rows are matched by primary key; rows that are absent are skipped.
     */
    @Delete
    @Nullable
    Object delete(@NotNull T[] items, @NotNull Continuation<? super Unit> cont);

    /**
     * Updates rows by primary key; entities with no stored row change nothing.
     */
    @Update
    @Nullable
    Object update(@NotNull T[] items, @NotNull Continuation<? super Unit> cont);
}
