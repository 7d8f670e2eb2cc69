/*
 * Room data access for the active_account table: callers can observe it as a Flow, read it once in
 * a suspend call, change one login's account_type, or clear the table. Insert, delete and update
 * by entity come from BaseDao. Each Object-returning method is a Kotlin suspend function, so the
 * Continuation receives the result.
 */
package com.dalrera.android.tv.authent.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.database.ActiveAccountEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ActiveAccountDao extends BaseDao<ActiveAccountEntity> {

    /**
     * Room re-runs this query and emits a new value each time active_account changes, so observers
     * follow logins and logouts without polling.
     */
    @NotNull
    @Query("SELECT * FROM active_account")
    Flow<ActiveAccountEntity> getAccountFlow();

    @Nullable
    @Query("SELECT * FROM active_account")
    Object getAccount(@NotNull Continuation<? super ActiveAccountEntity> cont);

    /**
     * Only rows whose login matches are changed; an unknown login updates nothing and is not an
     * error.
     */
    @Nullable
    @Query("UPDATE active_account SET account_type = :accountType WHERE login = :login")
    Object updateAccountType(@NotNull String login, @NotNull String accountType, @NotNull Continuation<? super Unit> cont);

    /**
     * Removes every row, so getAccountFlow emits again afterwards.
     */
    @Query("DELETE FROM active_account")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> cont);
}
