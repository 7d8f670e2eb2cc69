/*
 * Room access to update_history rows, with a newest-first read capped by a limit and a delete of
 * all rows.
 */
package com.dalrera.android.tv.authent.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.database.UpdateHistoryEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface UpdateHistoryDao extends BaseDao<UpdateHistoryEntity> {

    /**
     * Rows are sorted by update_ms with the newest first, then cut to limit, so limit = 3 gives at
     * most the three latest entries.
     */
    @Query("SELECT * FROM update_history ORDER BY update_ms DESC LIMIT :limit")
    @Nullable
    Object getRecentHistory(int limit, @NotNull Continuation<? super List<UpdateHistoryEntity>> cont);

    @Query("DELETE FROM update_history")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> cont);
}
