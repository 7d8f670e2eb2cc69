/*
 * Room database singleton for the user cache table, exposing its DAO and a LiveData that turns
 * true once the cache is ready. getInstance builds the database once under a class lock. If the
 * database file already exists on disk, it marks the cache ready at once; otherwise CreateCallback
 * marks it after Room first creates the file. markCacheReady uses postValue, so any thread may
 * call it.
 */
package com.welvelia.android.selfcare.common.db;

import android.content.Context;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;

import core.android.app.data.db.executors.CacheExecutorProvider;

@Database(entities = {UserCacheEntity.class}, version = 1, exportSchema = false)
public abstract class UserCacheDatabase extends RoomDatabase {

  @VisibleForTesting
  public static final String DATABASE_NAME = "user_cache" + "-db";

  private static UserCacheDatabase instance;

  // Holds no value until markCacheReady runs, and the shown code only ever sets it to true.
  private final MutableLiveData<Boolean> cacheReady = new MutableLiveData<>();

  public abstract UserCacheDao userCacheDao();

  public static UserCacheDatabase getInstance(final Context context, CacheExecutorProvider cacheExecutorProvider) {
    if (instance == null) {
      synchronized (UserCacheDatabase.class) {
        if (instance == null) {
          instance = buildDatabase(context.getApplicationContext(), cacheExecutorProvider);
          instance.checkExistingDatabase(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  private static UserCacheDatabase buildDatabase(final Context appContext, final CacheExecutorProvider cacheExecutorProvider) {
    // allowMainThreadQueries lets DAO calls run on the main thread.
    return Room.databaseBuilder(appContext, UserCacheDatabase.class, DATABASE_NAME)
        .addCallback(new CreateCallback(cacheExecutorProvider, appContext))
        .allowMainThreadQueries()
        .build();
  }

  final void markCacheReady() {
    cacheReady.postValue(true);
  }

  private void checkExistingDatabase(Context realContext) {
    File databasePath = realContext.getDatabasePath(DATABASE_NAME);

    if (databasePath.exists()) {
      markCacheReady();
    }
  }

  public LiveData<Boolean> getCacheReady() {
    return cacheReady;
  }
}
