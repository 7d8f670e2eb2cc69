/*
 * Room access to the token table, where rows are read and deleted by login, plus a full wipe;
 * writes come from BaseDao.
 */
package com.dalrera.android.tv.authent.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.database.TokenEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface TokenDao extends BaseDao<TokenEntity> {

    /**
     * Resumes with null when no token row has this login.
     */
    @Query("SELECT * FROM token WHERE login = :login")
    @Nullable
    Object getTokenByLogin(@NotNull String login, @NotNull Continuation<? super TokenEntity> cont);

    /**
     * Removes only this login's token and leaves the other logins' tokens in place.
     */
    @Query("DELETE FROM token WHERE login = :login")
    @Nullable
    Object deleteByLogin(@NotNull String login, @NotNull Continuation<? super Unit> cont);

    @Query("DELETE FROM token")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> cont);
}
