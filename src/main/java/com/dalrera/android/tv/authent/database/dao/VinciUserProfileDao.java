/*
 * Room access to vinci_user_profiles rows, read and deleted by login, plus a full wipe; inserts
 * and updates come from BaseDao.
 */
package com.dalrera.android.tv.authent.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.database.VinciUserProfilesEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface VinciUserProfileDao extends BaseDao<VinciUserProfilesEntity> {

    /**
     * Resumes with null if no profile row has this login.
     */
    @Query("SELECT * FROM vinci_user_profiles WHERE login = :login")
    @Nullable
    Object getProfileByLogin(@NotNull String login, @NotNull Continuation<? super VinciUserProfilesEntity> cont);

    /**
     * The Integer is the number of rows removed; 0 means no profile was stored for this login.
     */
    @Query("DELETE FROM vinci_user_profiles WHERE login = :login")
    @Nullable
    Object deleteByLogin(@NotNull String login,  @NotNull Continuation<? super Integer> cont);

    /**
     * Deletes the profiles of every login, unlike deleteByLogin.
     */
    @Query("DELETE FROM vinci_user_profiles")
    @Nullable
    Object deleteAll( @NotNull Continuation<? super Unit> cont);
}
