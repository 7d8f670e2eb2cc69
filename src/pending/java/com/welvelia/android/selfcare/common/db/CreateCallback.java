/*
 * Room database callback that runs when the user cache database is first created and schedules an
 * InitRunnable on the background executor, so that the singleton's cache-ready flag gets set.
 */
package com.welvelia.android.selfcare.common.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import core.android.app.data.db.executors.CacheExecutorProvider;

final class CreateCallback extends RoomDatabase.Callback {

  final CacheExecutorProvider cacheExecutorProvider;
  final Context context;

  /**
   * Both values are kept so InitRunnable can hand them to UserCacheDatabase.getInstance.
   */
  CreateCallback(CacheExecutorProvider cacheExecutorProvider, Context appContext) {
    this.cacheExecutorProvider = cacheExecutorProvider;
    this.context = appContext;
  }

  @Override
  public void onCreate(@NonNull SupportSQLiteDatabase db) {
    super.onCreate(db);

    // Flag the cache as ready off the calling thread once the database exists
    cacheExecutorProvider.backgroundExecutor().execute(new InitRunnable(this));
  }
}
