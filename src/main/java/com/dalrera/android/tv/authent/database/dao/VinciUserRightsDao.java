/*
 * Room access to vinci_user_rights rows, read and deleted by login, plus a full wipe; writes come
 * from BaseDao.
 */
package com.dalrera.android.tv.authent.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.database.VinciUserRightsEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface VinciUserRightsDao extends BaseDao<VinciUserRightsEntity> {

    /**
     * Resumes with null when this login has no rights row.
     */
    @Query("SELECT * FROM vinci_user_rights WHERE login = :login")
    @Nullable
    Object getRightsByLogin(@NotNull String login, @NotNull Continuation<? super VinciUserRightsEntity> cont);

    /**
     * Resumes with the count of rows deleted, which is 0 for an unknown login.
     */
    @Query("DELETE FROM vinci_user_rights WHERE login = :login")
    @Nullable
    Object deleteByLogin(@NotNull String login, @NotNull Continuation<? super Integer> cont);

    /**
     * Clears the rights of every login in one statement.
     */
    @Query("DELETE FROM vinci_user_rights")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> cont);
}
