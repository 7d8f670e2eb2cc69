/*
 * Room access to last_update rows, keyed by the pair of login and feature, with a lookup and a
 * delete for one pair and a delete of the whole table.
 */
package com.dalrera.android.tv.authent.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.database.LastUpdateEntity;

import kotlin.coroutines.Continuation;

@Dao
public interface LastUpdateDao extends BaseDao<LastUpdateEntity> {

    /**
     * Both login and feature must match; with no such row the continuation receives null.
     */
    @Query("SELECT * FROM last_update WHERE login = :login AND feature = :feature")
    @Nullable
    Object getByLoginAndFeature(
            @NotNull String login,
            @NotNull String feature,
            @NotNull Continuation<? super LastUpdateEntity> cont);

    /**
     * The Integer is the number of rows deleted, so 0 means the pair had no entry.
     */
    @Query("DELETE FROM last_update WHERE login = :login AND feature = :feature")
    @Nullable
    Object deleteByLoginAndFeature(
            @NotNull String login,
            @NotNull String feature,
            @NotNull Continuation<? super Integer> cont);

    /**
     * Clears the entries of every login and feature at once; the Integer counts the rows removed.
     */
    @Query("DELETE FROM last_update")
    @Nullable
    Object deleteAll(@NotNull  Continuation<? super Integer> cont);

}
