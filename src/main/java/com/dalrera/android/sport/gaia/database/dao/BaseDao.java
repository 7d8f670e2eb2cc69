/*
 * Room DAO base shared by LastUpdateDao and StoreDao, declared as Kotlin suspend functions: each
 * method takes an array of entities, and the trailing Continuation receives the result once the
 * database work completes.
 */
package com.dalrera.android.sport.gaia.database.dao;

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
     * A row that clashes on its key is replaced instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(@NotNull T[] programs, @NotNull Continuation<? super Unit> continuation);

    /**
     * Rows are matched by primary key, and entities with no matching row are skipped.
     */
    @Delete
    Object delete(@NotNull T[] programs, @NotNull Continuation<? super Unit> continuation);

    @Update
    Object update(@NotNull T[] programs, @NotNull Continuation<? super Unit> continuation);
}
